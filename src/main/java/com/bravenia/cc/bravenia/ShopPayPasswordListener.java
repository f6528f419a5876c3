/*
 * Handles the confirm button of the payment password prompt for ShopOrderDetail. Empty input shows
 * a toast and restores the pay button. Otherwise the orderId and the encoded, trimmed password are
 * sent to payOrderUrl.
 */
package com.bravenia.cc.bravenia;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.http.HttpHelper;
import com.bravenia.cc.http.PasswordEncoder;

import java.util.HashMap;
import java.util.Map;

class ShopPayPasswordListener implements DialogInterface.OnClickListener{
    final ShopOrderDetail shopDetail;
    private final EditText passwordInput;

    ShopPayPasswordListener(ShopOrderDetail shoporderdetail, EditText passwordEdit) {
        super();
        shopDetail = shoporderdetail;
        passwordInput = passwordEdit;
    }

    public void onClick(DialogInterface arg0, int arg1) {
        if(passwordInput.getText().toString().trim().equals("")) {
            shopDetail.showCenterToast("支付密码不能为空");
            // Restoring the buttons undoes ShopPayButtonListener's swap, so the user can start
            // payment again.
            shopDetail.payButton.setVisibility(View.VISIBLE);
            shopDetail.payHintButton.setVisibility(View.GONE);
        }
        else {
            Map map = new HashMap();
            map.put("orderid", shopDetail.orderId);
            // Trimming happens before both the empty check and encoding, so whitespace-only input
            // is treated as empty.
            map.put("password", PasswordEncoder.encode(passwordInput.getText().toString().trim()));
            String requestBody = HttpHelper.encodeParamsWithLog(map);
            shopDetail.request(ApiUrls.payOrderUrl, 1, 6, requestBody);
        }
    }
}

/*
 * Confirm-button handler for the payment password dialog of InventedCartMakeOrder_Activity. A
 * blank entry only shows a toast. Otherwise the trimmed input is encoded into payPassword. Without
 * an order id, it submits a product or cart order depending on source. With an order id, it posts
 * orderid and the encoded password to the pay endpoint.
 */
package com.bravenia.cc.cart;

import android.content.DialogInterface;
import android.widget.EditText;

import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.http.HttpHelper;
import com.bravenia.cc.http.PasswordEncoder;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付密码确认按钮监听器
 */
class PasswordDialogListener implements DialogInterface.OnClickListener {
    final InventedCartMakeOrder_Activity activity;
    private final EditText passwordInput;

    PasswordDialogListener(InventedCartMakeOrder_Activity activity, EditText input) {
        this.activity = activity;
        this.passwordInput = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (passwordInput.getText().toString().trim().equals(null)
                || passwordInput.getText().toString().trim().equals("")) {
            activity.showToast("密码不能为空，请重新输入!");
        } else {
            activity.payPassword = PasswordEncoder.encode(
                    passwordInput.getText().toString().trim());
            if (activity.orderId.equals("")) {
                if (activity.source.equals("product")) {
                    activity.submitProductOrder();
                } else {
                    activity.submitCartOrder();
                }
            } else {
                // Unlike PasswordConfirmListener, this handler does not hide the keyboard, and it
                // passes 5 instead of 6 as the last request argument.
                Map<String, String> params = new HashMap<>();
                params.put("orderid", activity.orderId);
                params.put("password", activity.payPassword);
                String postData = HttpHelper.encodeParamsWithLog(params);
                activity.request(ApiUrls.payOrderUrl, 1, 5, postData);
            }
        }
    }
}

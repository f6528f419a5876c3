/*
 * Handles the confirm button of the payment password dialog for EntityCartMakeOrder_Activity. It
 * hides the keyboard and rejects a blank entry with a toast. Otherwise it stores the encoded
 * password on the activity. With no order id yet, it submits an order first, choosing the
 * single-product or cart path from the activity's from field. With an order id, it posts orderid
 * and password to the pay endpoint.
 */
package com.bravenia.cc.cart;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.http.HttpHelper;
import com.bravenia.cc.http.PasswordEncoder;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付密码确认按钮监听器
 */
class PasswordConfirmListener implements DialogInterface.OnClickListener {
    final EntityCartMakeOrder_Activity activity;
    private final InputMethodManager inputManager;
    private final EditText passwordInput;

    PasswordConfirmListener(EntityCartMakeOrder_Activity activity,
                            InputMethodManager manager, EditText input) {
        this.activity = activity;
        this.inputManager = manager;
        this.passwordInput = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        inputManager.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);

        if (passwordInput.getText().toString().trim().equals("")) {
            activity.showToast("密码不能为空，请重新输入！");
        } else {
            activity.payPassword = passwordInput.getText().toString().trim();
            activity.payPassword = PasswordEncoder.encode(
                    passwordInput.getText().toString().trim());
            System.out.println("orderID: " + activity.orderId);

            if (activity.orderId.equals("")) {
                System.out.println(".............1111111111");
                // The flag is set before submitting, and payPassword already holds the encoded
                // value when the submission runs.
                activity.firstGetOrderId = true;
                if (activity.from.equals("product")) {
                    activity.submitSingleOrder();
                } else {
                    activity.submitCartOrder();
                }
            } else {
                // The order already exists, so only payment is requested. The password sent is the
                // encoded form, never the typed text.
                Map<String, String> params = new HashMap<>();
                params.put("orderid", activity.orderId);
                params.put("password", activity.payPassword);
                String postData = HttpHelper.encodeParamsWithLog(params);
                activity.request(ApiUrls.payOrderUrl, 1, 6, postData);
            }
        }
    }
}

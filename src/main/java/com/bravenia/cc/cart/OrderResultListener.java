/*
 * Dialog button handler that first hides the soft keyboard bound to the password field. Then, once
 * an order id exists, it opens Myorder with style "1" and finishes the current activity.
 */
package com.bravenia.cc.cart;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.bravenia.cc.bravenia.Myorder;

/**
 * 订单结果确认按钮监听器
 */
class OrderResultListener implements DialogInterface.OnClickListener {
    final EntityCartMakeOrder_Activity activity;
    private final InputMethodManager inputManager;
    private final EditText passwordInput;

    OrderResultListener(EntityCartMakeOrder_Activity activity,
                        InputMethodManager manager, EditText input) {
        this.activity = activity;
        this.inputManager = manager;
        this.passwordInput = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The keyboard is hidden on every press, even when orderId is empty and nothing else
        // happens.
        inputManager.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
        if (!activity.orderId.equals("")) {
            Intent intent = new Intent(activity.context, Myorder.class);
            intent.putExtra("style", "1");
            activity.startActivity(intent);
            // finish() takes the order screen off the back stack, so Back from Myorder skips past
            // it.
            activity.finish();
        }
    }
}

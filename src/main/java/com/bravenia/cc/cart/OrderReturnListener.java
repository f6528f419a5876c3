/*
 * Navigation like OrderResultListener's, but for InventedCartMakeOrder_Activity and without
 * touching the keyboard. An empty orderId means the press does nothing. Otherwise Myorder opens
 * with style "1" and this activity finishes.
 */
package com.bravenia.cc.cart;

import android.content.DialogInterface;
import android.content.Intent;

import com.bravenia.cc.bravenia.Myorder;

/**
 * 订单结果确认按钮监听器
 */
class OrderReturnListener implements DialogInterface.OnClickListener {
    final InventedCartMakeOrder_Activity activity;

    OrderReturnListener(InventedCartMakeOrder_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!activity.orderId.equals("")) {
            Intent intent = new Intent(activity.context, Myorder.class);
            intent.putExtra("style", "1");
            activity.startActivity(intent);
            activity.finish();
        }
    }
}

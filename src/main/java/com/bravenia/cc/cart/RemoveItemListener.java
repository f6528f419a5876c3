/*
 * Holds a fixed list position and, when clicked, passes it to
 * InventedCartMakeOrder_Activity.selectDefaultPay. No other state is read or changed.
 */
package com.bravenia.cc.cart;

import android.view.View;

class RemoveItemListener implements View.OnClickListener {
    final InventedCartMakeOrder_Activity activity;
    private final int position;

    RemoveItemListener(InventedCartMakeOrder_Activity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.selectDefaultPay(position);
    }
}

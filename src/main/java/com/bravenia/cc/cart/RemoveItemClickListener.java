/*
 * A click passes this listener's fixed list position to
 * EntityCartMakeOrder_Activity.selectPayType; nothing is removed here.
 */
package com.bravenia.cc.cart;

import android.view.View;

class RemoveItemClickListener implements View.OnClickListener {
    final EntityCartMakeOrder_Activity activity;
    private final int position;

    RemoveItemClickListener(EntityCartMakeOrder_Activity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.selectPayType(position);
    }
}

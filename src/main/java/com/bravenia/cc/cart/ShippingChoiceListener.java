/*
 * Passes the cart position and the chosen row index to selectShipMode, then dismisses the dialog.
 * The index refers to the logisticsNames array shown for that position.
 */
package com.bravenia.cc.cart;

import android.content.DialogInterface;

/**
 * 物流选择确认监听器
 */
class ShippingChoiceListener implements DialogInterface.OnClickListener {
    final ShippingChoiceClickListener parent;
    private final int position;

    ShippingChoiceListener(ShippingChoiceClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.selectShipMode(position, which);
        dialog.dismiss();
    }
}

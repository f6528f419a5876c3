/*
 * Applies a payment choice: the clicked position selects its label from the shared items array,
 * both go to setPayment, and then the dialog closes.
 */
package com.bravenia.cc.bravenia;

import android.content.DialogInterface;

class ShopPayChoiceDialogListener implements DialogInterface.OnClickListener{
    final ShopPayChoiceClickListener owner;
    private final String[] items;

    ShopPayChoiceDialogListener(ShopPayChoiceClickListener shoppaychoicelistener, String[] as) {
        super();
        owner = shoppaychoicelistener;
        items = as;
    }

    public void onClick(DialogInterface arg0, int arg1) {
        // arg1 is the position in items, so the index and the label always refer to the same
        // entry.
        owner.shopDetail.setPayment(arg1, items[arg1]);
        arg0.dismiss();
    }
}

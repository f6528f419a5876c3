/*
 * Receives the row tapped in the address dialog, forwards it to the activity reached through the
 * parent listener, then closes the dialog.
 */
package com.bravenia.cc.cart;

import android.content.DialogInterface;

/**
 * 地址选择确认监听器
 */
class AddressChoiceListener implements DialogInterface.OnClickListener {
    final AddressChoiceClickListener parent;
    private final String[] options;

    AddressChoiceListener(AddressChoiceClickListener parent, String[] options) {
        this.parent = parent;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes the same options array that the dialog displays.
        parent.activity.onAddressChosen(which, options[which]);
        dialog.dismiss();
    }
}

/*
 * Cancel-button handler that dismisses the address picker without making any AddressCallback call.
 */
package com.bravenia.cc.address;

import android.view.View;

class AddressCancelListener implements View.OnClickListener {
    final AddressPickerDialog owner;

    AddressCancelListener(AddressPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}

package com.bravenia.cc.bravenia;

import android.view.View;

class AddressStreetFocusListener implements View.OnFocusChangeListener {
    final NewAddress_activity addressActivity;

    AddressStreetFocusListener(NewAddress_activity address_activity) {
        addressActivity = address_activity;
    }

    public void onFocusChange(View paramView, boolean paramBoolean) {
        if(!paramBoolean) {
            // On focus loss, non-empty text is stored trimmed, so whitespace-only text is stored
            // as an empty street.
            if(!addressActivity.streetEdit.getText().toString().equals("") && addressActivity.streetEdit.getText().toString() != null)
                addressActivity.receiveAddress.setStreet(addressActivity.streetEdit.getText().toString().trim());
            else
                addressActivity.showCenterToast("街道详细地址不能为空！");
        }
    }
}

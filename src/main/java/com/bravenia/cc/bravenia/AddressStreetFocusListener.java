package com.bravenia.cc.bravenia;

import android.view.View;

class AddressStreetFocusListener implements View.OnFocusChangeListener {
    final NewAddress_activity addressActivity;

    AddressStreetFocusListener(NewAddress_activity address_activity) {
        addressActivity = address_activity;
    }

    public void onFocusChange(View paramView, boolean paramBoolean) {
        if(!paramBoolean) {
            // On focus loss, non-empty text is stored trimmed. The test uses the trimmed text, so
            // whitespace-only text is treated as empty and not stored.
            if(!addressActivity.streetEdit.getText().toString().trim().equals("") && addressActivity.streetEdit.getText().toString() != null)
                addressActivity.receiveAddress.setStreet(addressActivity.streetEdit.getText().toString().trim());
            else
                addressActivity.showCenterToast("街道详细地址不能为空！");
        }
    }
}

/*
 * When the street field loses focus, stores its trimmed text as the street of the activity's
 * address, or shows a centered toast when nothing is left after trimming.
 */
package com.bravenia.cc.bravenia;

import android.view.View;

class AddAddressStreetFocusListener implements View.OnFocusChangeListener {
    final AddAddress_Activity activity;

    AddAddressStreetFocusListener(AddAddress_Activity addaddress) {
        activity = addaddress;
    }

    public void onFocusChange(View paramView, boolean paramBoolean) {
        if(!paramBoolean) {
            // Whitespace-only input counts as empty because the text is trimmed before the check.
            if(!activity.streetEdit.getText().toString().trim().equals("") && activity.streetEdit.getText().toString() != null) {
                activity.address.setStreet(activity.streetEdit.getText().toString().trim());
            } else
                activity.showCenterToast("街道详细地址不能为空！");
        }
    }
}

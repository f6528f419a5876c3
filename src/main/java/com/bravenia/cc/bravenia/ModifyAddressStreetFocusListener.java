/*
 * Checks the street field on the address edit screen when it loses focus, hiding the keyboard and
 * showing a toast if the field is blank.
 */
package com.bravenia.cc.bravenia;

import android.view.View;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ModifyAddressStreetFocusListener implements View.OnFocusChangeListener {
    final ModifyAddress_Activity activity;

    ModifyAddressStreetFocusListener(ModifyAddress_Activity activity){
        this.activity = activity;
    }

    
    public void onFocusChange(View view, boolean hasFocus){
        // Relies on the hasFocus argument rather than reading the field's focus as the name
        // listener does, so this listener has to be set on streetEdit itself.
        if (!hasFocus) {
            // Like the name and zip checks, this trims first, so a street of only spaces is
            // rejected.
            if (this.activity.streetEdit.getText().toString().trim().equals("")) {
                ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.streetEdit.getWindowToken(), 0);
                this.activity.showToast("街道不能为空");
            } else {
                this.activity.streetEdit.getText().toString().trim();
            }
        }
    }
}

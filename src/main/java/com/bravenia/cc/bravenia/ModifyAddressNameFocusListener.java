/*
 * Checks the recipient name on the address edit screen on each focus change. If the name field no
 * longer has focus and is blank, the keyboard is hidden and a toast asks for a name.
 */
package com.bravenia.cc.bravenia;

import android.view.View;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ModifyAddressNameFocusListener implements View.OnFocusChangeListener {
    final ModifyAddress_Activity activity;

    ModifyAddressNameFocusListener(ModifyAddress_Activity activity){
        this.activity = activity;
    }

    
    public void onFocusChange(View view, boolean hasFocus){
        // Reads nameEdit's own focus state instead of hasFocus, so the check follows the name
        // field whichever view reports the change.
        if (!this.activity.nameEdit.hasFocus()) {
            // This test uses the trimmed text, so a name of only spaces is treated as empty.
            if (this.activity.nameEdit.getText().toString().trim().equals("")) {
                ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.nameEdit.getWindowToken(), 0);
                this.activity.showToast("收货人不能为空");
            } else {
                this.activity.nameEdit.getText().toString().trim();
            }
        }
    }
}

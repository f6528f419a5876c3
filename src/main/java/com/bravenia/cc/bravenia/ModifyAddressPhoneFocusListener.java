/*
 * Validates the mobile number on the address edit screen when its field loses focus, checking for
 * blank first and format second. Each failure hides the keyboard, shows its own toast and returns
 * early.
 */
package com.bravenia.cc.bravenia;

import android.view.View;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.regex.Pattern;

class ModifyAddressPhoneFocusListener implements View.OnFocusChangeListener {
    final ModifyAddress_Activity activity;

    ModifyAddressPhoneFocusListener(ModifyAddress_Activity activity){
        this.activity = activity;
    }

    
    public void onFocusChange(View view, boolean hasFocus){
        if (!hasFocus) {
            // Requires 11 digits: 13 then any digit, 15 then any digit except 4, or 18 then 0 or
            // 5–9. So 18512345678 passes and 18112345678 fails.
            Pattern pattern = Pattern.compile("(^((13[0-9])|(15[^4,\\D])|(18[05-9]))\\d{8}$)");
            InputMethodManager inputManager = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (this.activity.mobileEdit.getText().toString().trim().equals("")) {
                // Views in one window share its window token, so zipEdit's token still hides the
                // keyboard opened for mobileEdit.
                inputManager.hideSoftInputFromWindow(this.activity.zipEdit.getWindowToken(), 0);
                this.activity.showToast("手机号码不能为空");
                return;
            }
            if (!pattern.matcher(this.activity.mobileEdit.getText().toString().trim()).matches()) {
                inputManager.hideSoftInputFromWindow(this.activity.zipEdit.getWindowToken(), 0);
                this.activity.showToast("手机格式不正确");
                return;
            }
            this.activity.mobileEdit.getText().toString().trim();
        }
    }
}

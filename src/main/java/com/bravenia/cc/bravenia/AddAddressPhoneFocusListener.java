/*
 * Validates the mobile number when its field loses focus and copies it to activity.address only if
 * it passes. A blank or malformed number hides the keyboard and shows a centred toast, leaving the
 * stored number unchanged.
 */
package com.bravenia.cc.bravenia;

import android.view.View;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.regex.Pattern;

class AddAddressPhoneFocusListener implements View.OnFocusChangeListener {
    final AddAddress_Activity activity;

    AddAddressPhoneFocusListener(AddAddress_Activity activity){
        this.activity = activity;
    }

    
    public void onFocusChange(View view, boolean hasFocus){
        if (!hasFocus) {
            String mobile = this.activity.mobileEdit.getText().toString().trim();
            // Accepts exactly 11 digits starting with 13 plus any digit, 15 plus any digit but 4,
            // or 18 plus 0 or 5–9. For example, 13812345678 passes, while 15412345678 and
            // 1381234567 fail.
            Pattern pattern = Pattern.compile("(^((13[0-9])|(15[^4,\\D])|(18[05-9]))\\d{8}$)");
            InputMethodManager inputManager = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if ((mobile.equals("")) || (mobile == null)) {
                inputManager.hideSoftInputFromWindow(this.activity.nameEdit.getWindowToken(), 0);
                this.activity.showCenterToast("手机号不能为空！");
            } else if (!pattern.matcher(mobile).matches()) {
                inputManager.hideSoftInputFromWindow(this.activity.nameEdit.getWindowToken(), 0);
                this.activity.showCenterToast("手机号格式不正确！");
            } else {
                this.activity.address.setMobile(mobile);
            }
        }
    }
}

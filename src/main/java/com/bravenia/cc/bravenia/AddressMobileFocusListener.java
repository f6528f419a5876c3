/*
 * Checks the mobile field when it loses focus. A number that matches is stored on receiveAddress.
 * Empty or malformed input hides the soft keyboard and shows a centered toast instead, and nothing
 * is stored in those cases.
 */
package com.bravenia.cc.bravenia;

import android.view.View;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class AddressMobileFocusListener implements View.OnFocusChangeListener {
    final NewAddress_activity addressActivity;

    AddressMobileFocusListener(NewAddress_activity address_activity) {
        addressActivity = address_activity;
    }

    public void onFocusChange(View paramView, boolean paramBoolean) {
        if(!paramBoolean) {
            String mobile = addressActivity.mobileEdit.getText().toString().trim();
            // Accepts 11 digits that start with 130–139, with 15 followed by any digit except 4,
            // or with 180 or 185–189; for example 13812345678 matches, while 15412345678 and
            // 18112345678 do not.
            Pattern p1 = Pattern.compile("(^((13[0-9])|(15[^4,\\D])|(18[05-9]))\\d{8}$)");//手机号
            InputMethodManager mInputMethodManager = (InputMethodManager)addressActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if(!mobile.equals("") && mobile != null) {
                Matcher m1 = p1.matcher(mobile);
                if(!m1.matches()) {
                    // The keyboard is hidden through the name field's window token, which belongs
                    // to the same window as the mobile field.
                    mInputMethodManager.hideSoftInputFromWindow(addressActivity.nameEdit.getWindowToken(), 0);
                    addressActivity.showCenterToast("手机号格式不正确！");
                } else {
                    addressActivity.receiveAddress.setMobile(mobile);
                }
            } else {
                mInputMethodManager.hideSoftInputFromWindow(addressActivity.nameEdit.getWindowToken(), 0);
                addressActivity.showCenterToast("手机号不能为空！");
            }
        }
    }
}

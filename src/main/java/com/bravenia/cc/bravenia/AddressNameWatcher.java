/*
 * Keeps the receiveAddress name in step with the name field. After every edit the trimmed text is
 * stored, and when it is empty the soft keyboard is hidden and a centered toast warns that the
 * receiver name cannot be empty.
 */
package com.bravenia.cc.bravenia;

import android.text.Editable;
import android.content.Context;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

class AddressNameWatcher implements TextWatcher {
    final NewAddress_activity addressActivity;

    AddressNameWatcher(NewAddress_activity address_activity) {
        addressActivity = address_activity;
    }

    public void afterTextChanged(Editable paramEditable) {
        // Reads the field itself rather than the Editable passed in; whitespace-only text trims to
        // empty and is not stored, so the name stored earlier stays.
        String name = addressActivity.nameEdit.getText().toString().trim();
        if(!name.equals("") && name != null)
            addressActivity.receiveAddress.setName(name);
        else {
            InputMethodManager mInputMethodManager = (InputMethodManager) addressActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(addressActivity.nameEdit.getWindowToken(), 0);
            addressActivity.showCenterToast("收货人姓名不能为空！");
        }
    }

    /**
     * Only afterTextChanged acts; the other two callbacks are empty.
     */
    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }

    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }
}

package com.bravenia.cc.bravenia;

import android.view.View;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ModifyAddressEmailFocusListener implements View.OnFocusChangeListener {
    final ModifyAddress_Activity activity;

    ModifyAddressEmailFocusListener(ModifyAddress_Activity activity){
        this.activity = activity;
    }

    
    public void onFocusChange(View view, boolean hasFocus){
        // Checks zipEdit's own focus rather than the hasFocus argument. Trimmed text is tested,
        // so spaces alone count as empty.
        if (!this.activity.zipEdit.hasFocus()) {
            if (this.activity.zipEdit.getText().toString().trim().equals("")) {
                ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.zipEdit.getWindowToken(), 0);
                this.activity.showToast("邮件编码不能为空");
            } else {
                this.activity.zipEdit.getText().toString().trim();
            }
        }
    }
}

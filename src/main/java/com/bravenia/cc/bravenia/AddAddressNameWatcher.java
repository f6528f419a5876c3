/*
 * Keeps the shipping address's recipient name in step with the name field while the user types:
 * after each edit the activity's field is trimmed and either stored on activity.address or, when
 * blank, rejected with a centred toast.
 */
package com.bravenia.cc.bravenia;

import android.text.Editable;
import android.content.Context;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

class AddAddressNameWatcher implements TextWatcher {
    final AddAddress_Activity activity;

    AddAddressNameWatcher(AddAddress_Activity activity){
        this.activity = activity;
    }

    
    /**
     * Runs after every change, so deleting the last character shows the empty-name toast at once.
     * A rejected edit leaves the name stored earlier on address in place.
     */
    public void afterTextChanged(Editable editable){
        String name = this.activity.nameEdit.getText().toString().trim();
        if (name.equals("") || (name == null)) {
            ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.nameEdit.getWindowToken(), 0);
            this.activity.showCenterToast("收货人姓名不能为空！");
        } else {
            this.activity.address.setName(name);
        }
    }

    
    public void beforeTextChanged(CharSequence s, int start, int count, int after){
    }

    
    public void onTextChanged(CharSequence s, int start, int before, int count){
    }
}

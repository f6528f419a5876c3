/*
 * Deletes the viewed address by sending the id extra from the launching intent to
 * deleteAddressUrl, passing 1 as the third request argument where setting the default passes 0.
 */
package com.bravenia.cc.bravenia;

import android.view.View;

import com.bravenia.cc.common.ApiUrls;

class LookAddressDeleteListener implements View.OnClickListener {
    final LookAddress_Activity activity;

    LookAddressDeleteListener(LookAddress_Activity activity){
        this.activity = activity;
    }

    
    public void onClick(View view){
        String id = this.activity.intent.getStringExtra("id");
        this.activity.request(ApiUrls.deleteAddressUrl, 1, 1, id);
    }
}

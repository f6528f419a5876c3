/*
 * Makes the viewed address the default one. An is_default extra of "1" only shows a notice; any
 * other value sends the id extra to defaultAddressUrl.
 */
package com.bravenia.cc.bravenia;

import android.view.View;

import com.bravenia.cc.common.ApiUrls;

class LookAddressDefaultListener implements View.OnClickListener {
    final LookAddress_Activity activity;

    LookAddressDefaultListener(LookAddress_Activity activity){
        this.activity = activity;
    }

    
    public void onClick(View view){
        // The launching intent must carry is_default; without it getStringExtra gives null and
        // this call throws.
        if (this.activity.intent.getStringExtra("is_default").equals("1")) {
            this.activity.showToast("该地址已是默认地址");
        } else {
            String id = this.activity.intent.getStringExtra("id");
            this.activity.showToast("设置成功");
            this.activity.request(ApiUrls.defaultAddressUrl, 1, 0, id);
        }
    }
}

/*
 * Opens PassMobile_Activity from the login screen and finishes the login screen, so pressing back
 * from the new screen does not return to login.
 */
package com.bravenia.cc.bravenia;

import android.content.Intent;
import android.view.View;

class LoginPassMobileListener implements View.OnClickListener {
    final Login_Activity activity;

    LoginPassMobileListener(Login_Activity activity){
        this.activity = activity;
    }

    
    public void onClick(View view){
        this.activity.startActivity(new Intent(this.activity.context, PassMobile_Activity.class));
        this.activity.finish();
    }
}

/*
 * Opens the Register_tel screen on click and leaves the login screen in place, so pressing back
 * from registration returns to login.
 */
package com.bravenia.cc.bravenia;

import android.content.Intent;
import android.view.View;

class LoginRegisterListener implements View.OnClickListener {
    final Login_Activity activity;

    LoginRegisterListener(Login_Activity activity){
        this.activity = activity;
    }

    
    public void onClick(View view){
        Intent intent = new Intent(this.activity.context, Register_tel.class);
        this.activity.startActivity(intent);
    }
}

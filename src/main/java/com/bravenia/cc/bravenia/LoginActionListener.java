/*
 * Forwards a click on its view to Login_Activity.onReady, so the click handling itself stays in
 * the activity.
 */
package com.bravenia.cc.bravenia;

import android.view.View;

class LoginActionListener implements View.OnClickListener {
    final Login_Activity activity;

    LoginActionListener(Login_Activity activity){
        this.activity = activity;
    }

    
    public void onClick(View view){
        this.activity.onReady();
    }
}

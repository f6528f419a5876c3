/*
 * Opens the member screen's icon dialog through showIconDialog whenever its view is clicked.
 */
package com.bravenia.cc.bravenia;

import android.view.View;

class MemberClickListener implements View.OnClickListener {
    final Member_Activity activity;

    MemberClickListener(Member_Activity activity){
        this.activity = activity;
    }

    
    public void onClick(View view){
        this.activity.showIconDialog();
    }
}

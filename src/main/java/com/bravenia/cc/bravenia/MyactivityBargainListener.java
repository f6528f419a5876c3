/*
 * Opens BargainActivity from the my-activities screen without finishing that screen, so pressing
 * back returns to it.
 */
package com.bravenia.cc.bravenia;

import android.content.Intent;
import android.view.View;

class MyactivityBargainListener implements View.OnClickListener {
    final Myactivity_Activity activity;

    MyactivityBargainListener(Myactivity_Activity activity){
        this.activity = activity;
    }

    
    public void onClick(View view){
        Intent intent = new Intent(this.activity.context, BargainActivity.class);
        this.activity.startActivity(intent);
    }
}

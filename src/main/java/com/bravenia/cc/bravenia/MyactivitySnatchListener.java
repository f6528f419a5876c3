/*
 * Opens MySnatch_Activity from the my-activities screen without finishing that screen, so pressing
 * back returns to it.
 */
package com.bravenia.cc.bravenia;

import android.content.Intent;
import android.view.View;

class MyactivitySnatchListener implements View.OnClickListener {
    final Myactivity_Activity activity;

    MyactivitySnatchListener(Myactivity_Activity activity){
        this.activity = activity;
    }

    
    public void onClick(View view){
        Intent intent = new Intent(this.activity.context, MySnatch_Activity.class);
        this.activity.startActivity(intent);
    }
}

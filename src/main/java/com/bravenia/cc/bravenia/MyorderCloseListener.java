/*
 * Hides the evaluation panel and resets its rating bar to five stars, so the next review starts
 * from the full rating.
 */
package com.bravenia.cc.bravenia;

import android.view.View;

class MyorderCloseListener implements View.OnClickListener {
    final Myorder activity;

    MyorderCloseListener(Myorder activity){
        this.activity = activity;
    }

    
    public void onClick(View view){
        this.activity.evaluatePanel.setVisibility(View.GONE);
        this.activity.ratingBar.setRating(5f);
    }
}

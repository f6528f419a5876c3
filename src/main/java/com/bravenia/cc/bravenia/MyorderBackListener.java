/*
 * Finishes the order screen when its back control is clicked, removing it from the activity stack.
 */
package com.bravenia.cc.bravenia;

import android.view.View;

class MyorderBackListener implements View.OnClickListener {
    final Myorder activity;

    MyorderBackListener(Myorder activity){
        this.activity = activity;
    }

    
    public void onClick(View view){
        this.activity.finish();
    }
}

/*
 * Closes the free-order screen when its back control is clicked, returning to the screen below it
 * on the stack.
 */
package com.bravenia.cc.bravenia;

import android.view.View;

class FreeOrderBackListener implements View.OnClickListener {
    final FreeOrder_Activity activity;

    FreeOrderBackListener(FreeOrder_Activity activity){
        this.activity = activity;
    }

    
    public void onClick(View view){
        this.activity.finish();
    }
}

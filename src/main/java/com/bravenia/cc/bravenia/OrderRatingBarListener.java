/*
 * Stores a rating bar change in OrderList_Activity.starNumber as a whole number no lower than one.
 */
package com.bravenia.cc.bravenia;

import android.util.Log;
import android.widget.RatingBar;

class OrderRatingBarListener implements RatingBar.OnRatingBarChangeListener{
    final OrderList_Activity activity;

    OrderRatingBarListener(OrderList_Activity orderlist) {
        super();
        activity = orderlist;
    }

    public void onRatingChanged(RatingBar paramRatingBar, float paramFloat, boolean paramBoolean) {
        String numString = paramFloat+"";
        Log.i("sadfagdsafteryhfg", "当前分数="+paramFloat);
        System.out.println("当前分数="+paramFloat);
        // The cast truncates: 4.5 gives 4, and 0.5 gives 0, which the check below raises to 1.
        activity.starNumber = (int)Float.parseFloat(numString);
        if(activity.starNumber<1)
            activity.starNumber = 1;
    }
}

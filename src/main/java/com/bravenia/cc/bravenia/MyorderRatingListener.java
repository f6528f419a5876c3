/*
 * Records a rating bar change on Myorder as a whole star count, and replaces a count below one
 * with five.
 */
package com.bravenia.cc.bravenia;

import android.util.Log;
import android.widget.RatingBar;

class MyorderRatingListener implements RatingBar.OnRatingBarChangeListener {
    final Myorder order;

    MyorderRatingListener(Myorder myorder) {
        order = myorder;
    }

    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        String ratingNum = rating + "";
        Log.i("sadfagdsafteryhfg", "当前分数=" + rating);
        System.out.println("当前分数=" + rating);
        // The cast truncates: 3.5 becomes 3, while 0.5 becomes 0, which the next check turns into
        // 5.
        order.starCount = (int) Float.parseFloat(ratingNum);
        if (order.starCount < 1) {
            order.starCount = 5;
        }
    }
}

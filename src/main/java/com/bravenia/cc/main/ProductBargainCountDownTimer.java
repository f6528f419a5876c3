/*
 * Drives the remaining-time label of ProductBargain_Activity. Each tick formats the milliseconds
 * left through TimeFormatter and renders the result as HTML, and on finish a fixed text replaces
 * it.
 */
package com.bravenia.cc.main;

import android.os.CountDownTimer;
import android.text.Html;

import com.bravenia.cc.util.TimeFormatter;

class ProductBargainCountDownTimer extends CountDownTimer {
    final ProductBargain_Activity activity;

    ProductBargainCountDownTimer(ProductBargain_Activity productbargain_activity, long l, long l1) {
        // The two values are handed straight to CountDownTimer: the total duration in
        // milliseconds, then the tick interval in milliseconds.
        super(l, l1);
        activity = productbargain_activity;
    }

    @Override
    public void onFinish() {
        activity.endTimeText.setText("\u5df2\u7ed3\u675f");
    }

    @Override
    public void onTick(long l) {
        String s = TimeFormatter.formatRemaining(l);
        activity.endTimeText.setText(Html.fromHtml(s));
    }
}

/*
 * Shows the time left on a redemption item, ticking through Android's CountDownTimer.
 */
package com.bravenia.cc.main;

import android.os.CountDownTimer;
import android.text.Html;

import com.bravenia.cc.util.TimeFormatter;

/**
 * 产品详情倒计时器
 */
class ProductRedemptionCountDownTimer extends CountDownTimer {
    final ProductRedemption_Activity activity;

    ProductRedemptionCountDownTimer(ProductRedemption_Activity localPD,
                                    long paramLong1, long paramLong2) {
        // The first value is the total duration and the second is the tick interval, both in
        // milliseconds.
        super(paramLong1, paramLong2);
        activity = localPD;
    }

    @Override
    public void onFinish() {
        // Only the label is cleared at the end; postagePriceText keeps the last remaining time it
        // was given.
        activity.postageText.setText("");
    }

    @Override
    public void onTick(long paramLong) {
        // paramLong is the milliseconds still left; TimeFormatter's result is rendered as HTML
        // into the price text.
        String str = TimeFormatter.formatRemaining(paramLong);
        activity.postageText.setText("到期时间：");
        activity.postagePriceText.setText(Html.fromHtml(str));

    }
}

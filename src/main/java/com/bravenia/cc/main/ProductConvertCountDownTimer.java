/*
 * Countdown for ProductConvert_Activity. Each tick formats the remaining time with
 * TimeFormatter.formatRemaining and shows it as HTML in feeBearerView, with youFeeView labeled
 * "到期时间：". On finish, youFeeView reads "已结束".
 */
package com.bravenia.cc.main;

import android.os.CountDownTimer;
import android.text.Html;

import com.bravenia.cc.util.TimeFormatter;

class ProductConvertCountDownTimer extends CountDownTimer {

    final ProductConvert_Activity activity;

    ProductConvertCountDownTimer(ProductConvert_Activity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.youFeeView.setText("已结束");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Unlike the brand screen's timer, this keeps the formatted text in a local variable only.
        String keyHour = TimeFormatter.formatRemaining(millisUntilFinished);

        activity.youFeeView.setText("到期时间：");
        activity.feeBearerView.setText(Html.fromHtml(keyHour));
    }
}

/*
 * Countdown for ProductBrand_Activity. On each tick it formats the remaining milliseconds with
 * TimeFormatter.formatRemaining, keeps the text in the activity's pendingKey, and shows it as HTML
 * next to an expiry label. When it finishes, the label reads "已结束".
 */
package com.bravenia.cc.main;

import android.os.CountDownTimer;
import android.text.Html;

import com.bravenia.cc.util.TimeFormatter;

class ProductBrandCountDownTimer extends CountDownTimer {

    final ProductBrand_Activity activity;

    ProductBrandCountDownTimer(ProductBrand_Activity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.youfeiText.setText("已结束");

    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.pendingKey = TimeFormatter.formatRemaining(millisUntilFinished);
        activity.youfeiText.setText("到期时间：");
        // The text is passed through Html.fromHtml, so any markup the formatter adds is rendered
        // rather than shown literally.
        activity.shopphoneyoufeitext.setText(Html.fromHtml(activity.pendingKey));

    }
}

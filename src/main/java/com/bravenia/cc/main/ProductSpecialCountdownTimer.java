package com.bravenia.cc.main;

import android.os.CountDownTimer;
import android.text.Html;

import com.bravenia.cc.util.TimeFormatter;

/**
 * Counts down to the expiry time and shows the remaining time.
 * 
 */
class ProductSpecialCountdownTimer extends CountDownTimer {
	
	final ProductSpecial_Activity activity;
	
	/**
	 * Each tick sets the prefix label and writes the remaining time as HTML into the
	 * activity's postageText. On finish only the label is cleared and the last time stays.
	 */
	ProductSpecialCountdownTimer(final ProductSpecial_Activity activity,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}
	
	/* when countDown ends */
	@Override
	public void onFinish() {
		activity.postageTipText.setText("");

	}
	
	/* on every countDownInterval, display remaining time */
	@Override
	public void onTick(long millisUntilFinished) {
		/* format the remaining time */
		String endDate = TimeFormatter.formatRemaining(millisUntilFinished);
		/* set my countdown display text */
		activity.postageTipText.setText("到期时间：");
		activity.postageText.setText(Html.fromHtml(endDate));
	}
	
}

package com.bravenia.cc.main;

import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;

import com.bravenia.cc.util.TimeFormatter;

/**
 * Counts down to the end of the activity and shows the remaining time.
 * 
 */
class ProductSnatchCountdownTimer extends CountDownTimer {
	
	final ProductSnatch_Activity activity;
	
	/**
	 * At zero the end text is shown and the sign-up and offer layouts are hidden, so no more bids
	 * can be entered there. Each tick's text is parsed as HTML.
	 */
	ProductSnatchCountdownTimer(final ProductSnatch_Activity activity,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}
	
	/* when countDown ends */
	@Override
	public void onFinish() {
		/* show that the activity has ended */
		activity.endTimeText.setText(" 已结束");
		/* hide the sign-up layout */
		activity.signUpLayout.setVisibility(View.GONE);
		/* hide the offer layout */
		activity.offerLayout.setVisibility(View.GONE);
	}
	
	/* on every countDownInterval, display remaining time */
	@Override
	public void onTick(long millisUntilFinished) {
		/* format the remaining time */
		String endDate = TimeFormatter.formatRemaining(millisUntilFinished);
		/* set my countdown display text */
		activity.endTimeText.setText(Html.fromHtml(endDate));
	}
	
}

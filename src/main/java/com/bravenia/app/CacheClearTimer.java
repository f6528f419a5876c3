/*
 * A countdown that ignores its ticks. When it finishes, it closes the activity's cleanDialog and
 * shows a centered toast saying the image cache was cleared.
 */
package com.bravenia.app;

import android.os.CountDownTimer;
import android.view.Gravity;
import android.widget.Toast;

class CacheClearTimer extends CountDownTimer{
    final TabHost_Activity activity;
	public CacheClearTimer(TabHost_Activity activity, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.cleanDialog.cancel();
		Toast toast = Toast.makeText(activity.context, "图片缓存已经清除!", Toast.LENGTH_SHORT);
	    // The toast's own offsets are halved, which keeps it near the center of the screen.
	    toast.setGravity(Gravity.CENTER,toast.getXOffset() / 2, toast.getYOffset() / 2);
	    toast.show();
	}
	@Override
	public void onTick(long millisUntilFinished) {
	}
}

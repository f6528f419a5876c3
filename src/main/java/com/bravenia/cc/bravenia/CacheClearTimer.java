/*
 * Countdown timer for the settings screen: ticks do nothing, and when the time runs out it cancels
 * the activity's progress dialog and shows a centered toast saying the image cache was cleared.
 */
package com.bravenia.cc.bravenia;

import android.os.CountDownTimer;
import android.view.Gravity;
import android.widget.Toast;

class CacheClearTimer extends CountDownTimer {
    final Setting_Activity settingActivity;
    public CacheClearTimer(Setting_Activity setting, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        settingActivity = setting;
    }

    @Override
    public void onFinish() {
        settingActivity.progressDialog.cancel();
        Toast toast1 = Toast.makeText(settingActivity.context, "图片缓存已经清除!", Toast.LENGTH_SHORT);
        // Gravity.CENTER with half the default offsets keeps the toast close to the middle of the
        // screen.
        toast1.setGravity(Gravity.CENTER, toast1.getXOffset() / 2,
                toast1.getYOffset() / 2);
        toast1.show();
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}

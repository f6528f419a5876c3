/*
 * Runs the resend-button countdown for PassMobile_Activity. Each message 0 shows the seconds left
 * and disables the button. When countdown reaches zero, it restores the label, enables the button
 * and resets countdown to 60.
 */
package com.bravenia.cc.bravenia;

import android.os.Handler;
import android.os.Message;

class PassMobileCountdownHandler extends Handler {
    final PassMobile_Activity activity;

    PassMobileCountdownHandler(PassMobile_Activity passmobile) {
        super();
        activity = passmobile;
    }

    public void handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
            case 0:
                if(activity.countdown==0) {
                    activity.codeButton.setText("获取验证码");
                    activity.codeButton.setClickable(true);
                    activity.countdown = 60;
                }
                else {
                    // Starting from 60, the label shows 60s down to 1s over sixty messages; the
                    // 61st message sees 0 and enables the button again.
                    activity.codeButton.setText("再次获取("+activity.countdown+"s)");
                    activity.countdown--;
                    activity.codeButton.setClickable(false);
                }
                break;
        }

        super.handleMessage(paramMessage);
    }
}

/*
 * Runs the code-button countdown for Register_tel. Each message 0 shows the seconds left and
 * disables the button. At zero it restores the label, enables the button and sets countdown back
 * to 60.
 */
package com.bravenia.cc.bravenia;

import android.os.Handler;
import android.os.Message;

class RegisterCountdownHandler extends Handler {
    final Register_tel activity;

    RegisterCountdownHandler(Register_tel register_tel) {
        super();
        activity = register_tel;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                if(activity.countdown==0) {
                    activity.codeButton.setText("获取验证码");
                    activity.codeButton.setClickable(true);
                    activity.countdown = 60;
                }
                else {
                    // With countdown at 60, sixty messages show 60s down to 1s, and the next one
                    // sees 0 and enables the button.
                    activity.codeButton.setText("再次获取("+activity.countdown+"s)");
                    activity.countdown--;
                    activity.codeButton.setClickable(false);
                }
                break;
        }

        super.handleMessage(message);
    }
}

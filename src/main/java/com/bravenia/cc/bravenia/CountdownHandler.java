/*
 * Receives each what-0 tick sent by CountdownRunnable and updates the verify button from
 * activity.countdown.
 */
package com.bravenia.cc.bravenia;

import android.os.Handler;
import android.os.Message;

/**
 * 异步倒计时线程根据响应消息进行的操作
 */
class CountdownHandler extends Handler {
	
	final BindMobile_Activity activity;
	
	CountdownHandler(BindMobile_Activity a) {
		activity = a;
	}
	
	public void handleMessage(Message msg) {
		switch (msg.what){  
		case 0:  
			// Example with countdown at 60: ticks show 60s down to 1s and keep the button
			// unclickable. The tick that finds 0 restores the label, re-enables the button and
			// sets countdown back to 60 for the next run.
			if (activity.countdown == 0) {
				activity.verifyButton.setText("获取验证码");
				activity.verifyButton.setClickable(true);
				activity.countdown = 60;  
        } else {  
        	activity.verifyButton.setText("再次获取(" + (activity.countdown) + "s)");
        	activity.countdown--;  
        	activity.verifyButton.setClickable(false);
        }  
			break;  
		}
		super.handleMessage(msg);  
	}
}

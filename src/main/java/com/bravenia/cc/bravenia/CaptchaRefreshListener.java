/*
 * Replaces the captcha image with a new bitmap from CaptchaManager and stores the code it reports
 * in verifyCode. BindCardSubmitListener later compares the typed captcha against that value.
 */
package com.bravenia.cc.bravenia;

import android.view.View;

import com.bravenia.cc.util.CaptchaManager;

class CaptchaRefreshListener implements View.OnClickListener {
	
	final BindBraveniaCard_Activity activity;
	
	CaptchaRefreshListener(BindBraveniaCard_Activity a) {
		activity = a;
	}
	
	public void onClick(View v) {
		activity.verifyImage.setImageBitmap(CaptchaManager.getInstance().getBitmap());
		activity.verifyCode = CaptchaManager.getInstance().getCode();
	}
}

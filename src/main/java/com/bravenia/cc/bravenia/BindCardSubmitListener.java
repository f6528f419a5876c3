/*
 * Checks the card-binding form on the activity before sending it. The typed captcha must match the
 * activity's stored verifyCode, ignoring case. Card number and CVV2 must then be non-empty. Only
 * after these three checks pass, in that order, does it show the progress dialog and submit the
 * card data.
 */
package com.bravenia.cc.bravenia;

import android.view.View;
import android.widget.Toast;

import com.bravenia.cc.common.ApiUrls;

/**
 * 提交绑定的卡号到服务器
 */
class BindCardSubmitListener implements View.OnClickListener {

	final BindBraveniaCard_Activity activity;
	
	BindCardSubmitListener(BindBraveniaCard_Activity a) {
		activity = a;
	}
	
	public void onClick(View v) {
		// Only the captcha is trimmed. Card number and CVV2 are compared to the empty string
		// exactly as typed, so a value made only of spaces passes the empty checks.
		String verifyString = activity.verifyEdit.getText().toString().trim();
		String bindCardString = activity.phoneEdit.getText().toString();
		String cvv2Str = activity.cvv2Edit.getText().toString();
		if (verifyString == null || verifyString.equals("")) {
			Toast.makeText(activity.context, "没有填写验证码", Toast.LENGTH_SHORT).show();
		} else {
			if (!verifyString.equalsIgnoreCase(activity.verifyCode)) {
				Toast.makeText(activity.context, "验证码填写不正确", Toast.LENGTH_SHORT).show();
			} else {
				//验证成功
				if (bindCardString.equals("")) {
					Toast.makeText(activity.context, "卡号不能为空！", Toast.LENGTH_SHORT).show();
				} else if (cvv2Str.equals("")) {
					Toast.makeText(activity.context, "CVV2 不能为空！", Toast.LENGTH_SHORT).show();
				} else {
					activity.showProgress("请稍等，正在加载数据...");
					// Card number and CVV2 are passed to the request only after going through
					// encryptCardInfo, not as separate plain arguments.
					activity.request(ApiUrls.bindCardUrl, 
							1, 
							0, 
							activity.encryptCardInfo(bindCardString, cvv2Str));
				}
			}
		}
	}
}

/*
 * Handles the server's reply after a mobile number is submitted for binding. On recode "1" it
 * starts a background CountdownRunnable thread to drive the resend button. It also asks the server
 * to send a verification code to activity.phone, with pendingHandler receiving that reply. Any
 * other recode shows a toast saying the number is already bound.
 */
package com.bravenia.cc.bravenia;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.http.HttpHelper;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 提交手机号码到服务器后进行操作
 */
class BindMobileHandler extends Handler {
	
	final BindMobile_Activity activity;
	
	BindMobileHandler(BindMobile_Activity a) {
		activity = a;
	}
	
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 3:
			// Parse errors, including a reply without recode, are only printed, so the user sees
			// no message.
			try {
				String json = (String) msg.obj;				
				JSONTokener tokener = new JSONTokener(json);
				JSONObject obj = (JSONObject) tokener.nextValue();
				String result = obj.getString("recode");
				if (result.equalsIgnoreCase("1")) {
					//发起倒计时线程
					new Thread(new CountdownRunnable(this)).start();
					//请求发送验证码
					HttpHelper.startRequestWithContext(
							activity.app, 
							ApiUrls.sendSafeCodeUrl, 
							1, 
							activity.pendingHandler, 
							activity.context, 
							new String[] {activity.phone});
				} else {
					//绑定操作失败
					Toast.makeText(activity.context, "此号码已被绑定", Toast.LENGTH_SHORT).show();
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
}

/*
 * Handles the server's verdict after the verification code is submitted. On recode "1" it resets
 * Bravenia_Fragment.loginRequested to 0 and shows a success toast. Otherwise it URL-decodes remsg
 * as UTF-8, then shows and logs it together with the recode.
 */
package com.bravenia.cc.bravenia;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.net.URLDecoder;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 发送验证码完毕后根据绑定结果进行操作
 */
class BindMobileResultHandler extends Handler {
	
	final BindMobile_Activity activity;
	
	BindMobileResultHandler(BindMobile_Activity a) {
		activity = a;
	}
	
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 3:
			try {
				String json = (String) msg.obj;				
				JSONTokener tokener = new JSONTokener(json);
				JSONObject obj = (JSONObject) tokener.nextValue();
				String result = obj.getString("recode");
				// remsg is read before recode is tested, so a reply without remsg lands in the
				// catch even when binding succeeded, and no toast is shown.
				String remsg = obj.getString("remsg");
				if (result.equals("1")) {
					Bravenia_Fragment.loginRequested = 0;
					URLDecoder.decode(remsg,"utf-8");
					Toast.makeText(activity.context, "绑定成功！！",  Toast.LENGTH_SHORT).show();
				} else {
					//绑定操作失败
					String test = URLDecoder.decode(remsg,"utf-8");
					Toast.makeText(activity.context, result + ","+test, Toast.LENGTH_SHORT).show();
					Log.v("devuser",result + ","+test);
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
}

/*
 * Handles the mobile-binding status reply for the fragment, then chains the card-status request.
 * It sets mobileBound to 1 on recode "1" and to 2 otherwise, and shows datalist in bindMobileText.
 * It then requests getCardUrl with ecardStatusHandler as the reply handler. Only after that does
 * it attach the bind-mobile click listener, so the row gets this listener only once a status reply
 * has parsed.
 */
package com.bravenia.cc.bravenia;

import android.os.Handler;
import android.os.Message;

import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.http.HttpHelper;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 获得手机号绑定状况后进行的操作
 */
class CardStatusHandler extends Handler {
	
	final Bravenia_Fragment fragment;
	
	CardStatusHandler(Bravenia_Fragment f) {
		fragment = f;
	}
	
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case 3:
			try {
				String json = (String) msg.obj;
				JSONTokener tokener = new JSONTokener(json);
				JSONObject obj = (JSONObject) tokener.nextValue();
				String result = obj.getString("recode");
				String mobileString = obj.getString("datalist");

				if (result.equals("1")) {
					fragment.mobileBound = 1;
				} else {
					fragment.mobileBound = 2;
				}
				fragment.bindMobileText.setText(mobileString);
				HttpHelper.startRequestWithContext(
						fragment.application, 
						ApiUrls.getCardUrl, 
						1, 
						fragment.ecardStatusHandler, 
						fragment.activityContext, 
						new String[] {});
				//手机号绑定处理
				fragment.bindMobileLayout.setOnClickListener(new BindMobileClickListener(this));
			} catch(Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
}

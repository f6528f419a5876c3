/*
 * Takes the reply to a web-page pay request and opens AliPay_Web_Activity with the datalist string
 * as the "html" extra, then finishes the pay screen. recode is not checked, so any reply that
 * parses to an object with datalist is opened. A what-4 message shows a network-failure toast.
 */
package com.bravenia.cc.bravenia;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 提交订单，获取到服务器返回的网页后跳转到支付宝支付网页页面
 */
class PayWebPageHandler extends Handler {
	
	final BarCodePay_Activity activity;
	
	PayWebPageHandler(BarCodePay_Activity a) {
		activity = a;
	}
	
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 3:
			try {
				String json = (String) msg.obj;
				
				JSONTokener tokener = new JSONTokener(json);
				JSONObject obj = (JSONObject) tokener.nextValue();
				Intent intent = new Intent(activity.context, AliPay_Web_Activity.class);
				intent.putExtra("html", obj.getString("datalist"));
				activity.context.startActivity(intent);
				activity.finish();
			} catch(Exception e) {
				e.printStackTrace();
			}
			break;
		case 4:
			Toast.makeText(activity.context, "访问网络失败", Toast.LENGTH_LONG).show();
			break;
		}
	}
}

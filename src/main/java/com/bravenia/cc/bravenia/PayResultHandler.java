/*
 * Acts on the payOrderUrl reply. Recode "1" opens Myorder with style "3" and finishes the pay
 * screen. Recode "5" shows remsg with a retry prompt and requests hasPayPassUrl again through
 * scanHandler, re-running the pay-password check. Any other recode shows remsg alone, and a what-4
 * message shows a network-failure toast.
 */
package com.bravenia.cc.bravenia;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.http.HttpHelper;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 提交订单，获取到服务器返回结果后进行操作
 */
class PayResultHandler extends Handler {
	
	final BarCodePay_Activity activity;
	
	PayResultHandler(BarCodePay_Activity a) {
		activity = a;
	}
	
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 3:
			try {
				String json = (String) msg.obj;
				
				JSONTokener tokener = new JSONTokener(json);
				JSONObject obj = (JSONObject) tokener.nextValue();
				String recode = obj.getString("recode");
				if (recode.equals("1")) {
					Intent intent = new Intent(activity.context, Myorder.class);
					intent.putExtra("style", "3");
					activity.startActivity(intent);
					// Finishing right after starting Myorder removes the pay screen, so Back from
					// Myorder does not return to it.
					activity.finish();
				} else if(recode.equals("5")){
					Toast.makeText(activity.context, obj.getString("remsg")+",请重新输入!", Toast.LENGTH_LONG).show();
					//重新检查支付密码设置
					HttpHelper.startRequestWithContext(
							activity.app, 
							ApiUrls.hasPayPassUrl, 
							1, 
							activity.scanHandler, 
							activity.context, 
							new String[] {});
				} else {
					//交易失败
					Toast.makeText(activity.context, obj.getString("remsg"), Toast.LENGTH_LONG).show();
				}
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

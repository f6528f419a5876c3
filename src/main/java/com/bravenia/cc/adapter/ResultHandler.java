/*
 * Turns handler messages into toasts for a CollectShopAdapter. Code 3 carries a JSON reply as
 * text: recode "1" refreshes the list and shows remsg, and any other recode shows remsg only. Code
 * 4 shows a long 访问网络失败 (network access failed) toast, and other codes are ignored.
 */
package com.bravenia.cc.adapter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONObject;
import org.json.JSONTokener;

class ResultHandler extends Handler {

	final CollectShopAdapter adapter;

	ResultHandler(CollectShopAdapter dlhandler) {
		this.adapter = dlhandler;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 3:
				try {
					String result = (String) msg.obj;
					Log.d("bravenia.cc", "返回报文" + result);
					JSONObject jObject = (JSONObject) new JSONTokener(result).nextValue();
					if (jObject.getString("recode").equals("1")) {
						adapter.notifyDataSetChanged();
						Toast.makeText(adapter.context, jObject.getString("remsg"), Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(adapter.context, jObject.getString("remsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					// A reply that is not a JSON object, or that lacks recode or remsg, is only
					// printed.
					e.printStackTrace();
				}
				break;
			case 4:
				Toast.makeText(adapter.context, "访问网络失败", Toast.LENGTH_LONG).show();
				break;
		}
	}
}

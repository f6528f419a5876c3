/*
 * Stores the cart item count on the TabHost activity from a what-3 reply whose recode is "1".
 * Other recodes and other message types leave cartCount unchanged, and JSON errors are only
 * printed.
 */
package com.bravenia.app;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class RecodeHandler extends Handler {
	final TabHost_Activity activity;

	RecodeHandler(TabHost_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 3:
			String result = (String) msg.obj;
			JSONTokener jsonTokener = new JSONTokener(result);
			JSONObject jsonObject;
			try {
				jsonObject = (JSONObject) jsonTokener.nextValue();
				String recode = jsonObject.getString("recode");

				if (recode.equals("1")) {
					// datalist arrives as a string that is parsed as an integer; for example, "5"
					// becomes a cartCount of 5.
					activity.cartCount = Integer.parseInt(jsonObject
							.getString("datalist"));

				} else if (recode.equals("-2")) {

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			break;
		}
	}

}

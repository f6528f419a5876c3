/*
 * Handles replies to the brand screen's requests on the handler's thread. A what of 3 carries the
 * response text in obj, which is parsed as a JSON object and checked for a recode of "1". A what
 * of 4 shows a network-failure toast. A successful reply makes no visible change here.
 */
package com.bravenia.app;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONObject;
import org.json.JSONTokener;

class BrandMessageHandler extends Handler {
    final BrandScreen_Activity activity;
    BrandMessageHandler(BrandScreen_Activity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                try {
                    String result = (String) msg.obj;

                    JSONTokener jsonTokener = new JSONTokener(result);
                    JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
                    String recode = jsonObject.getString("recode");
                    // Any recode other than "1" shows the server's remsg text; parse errors or a
                    // missing key throw into the catch and are only printed.
                    if (!recode.equals("1")) {
                        Toast.makeText(activity.context, jsonObject.getString("remsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                Toast.makeText(activity.context, "访问网络失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}

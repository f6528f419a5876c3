/*
 * Handles the reply to the express request from OrderStatusRequestListener. On what 3 it copies
 * logisticCode and logisticSn from the JSON datalist into the adapter, then requests
 * ApiUrls.kuaidiQueryUrl with adapter.logisticsHandler as the receiver. Code 4, a missing value
 * and any parse exception each end in a toast instead.
 */
package com.bravenia.cc.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.http.HttpHelper;

import org.json.JSONObject;
import org.json.JSONTokener;

class LogisticsCodeHandler extends Handler {

	final OrderListAdapter adapter;

	LogisticsCodeHandler(final OrderListAdapter orderListAdapter) {
		super();

		adapter = orderListAdapter;
	}

	@Override
	public void handleMessage(final Message message) {
		switch (message.what) {
		case 3:
			try {
				String result = (String) message.obj;
				JSONTokener jsonparser = new JSONTokener(result);
				JSONObject jso = (JSONObject) jsonparser.nextValue();
				// Only recode "1" updates the fields. Otherwise the earlier values stay, and the
				// initial "" values make the check below toast and return.
				boolean success = jso.getString("recode").equals("1");
				if (success) {
					JSONObject st = jso.getJSONObject("datalist");
					adapter.logisticCode = st.getString("logisticCode");
					adapter.logisticSn = st.getString("logisticSn");
				}

				// Both an empty string and the literal text "null" count as missing.
				if (adapter.logisticSn.equals("")
						|| adapter.logisticSn.equals("null")
						|| adapter.logisticCode.equals("")
						|| adapter.logisticCode.equals("null")) {
					Toast.makeText(adapter.context, "暂时不能显示物流信息！",
							Toast.LENGTH_SHORT).show();
					return;
				}

				// The single parameter joins the two values, so code "abc" and number "123" give
				// "abc&postid=123".
				HttpHelper.startRequest(adapter.app,
						ApiUrls.kuaidiQueryUrl, 1, adapter.logisticsHandler,
						new String[] {
								adapter.logisticCode + "&postid="
										+ adapter.logisticSn });
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(adapter.context, "暂时不能显示物流信息！",
						Toast.LENGTH_SHORT).show();
			}

			break;

		case 4:
			Toast.makeText(adapter.context, "访问网络失败", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}

package com.bravenia.cc.adapter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.bravenia.cc.entity.Logistics;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The no-argument Handler binds to the Looper of the creating thread. That is the thread running
 * getView, so the dialog is shown there.
 */
class LogisticsHandler extends Handler {

	final OrderListAdapter adapter;

	LogisticsHandler(final OrderListAdapter orderListAdapter) {
		super();

		adapter = orderListAdapter;
	}

	@Override
	public void handleMessage(final Message message) {
		// Code 3 parses the reply and 4 shows a toast. The dialog is shown for a parsed reply and
		// for unknown codes; a parse exception or a network failure returns before it.
		switch (message.what) {
		case 3:
			try {
				//返回的物流信息。
				String result = (String) message.obj;
				JSONTokener jsonparser = new JSONTokener(result);
				JSONObject jso = (JSONObject) jsonparser.nextValue();
				adapter.company = jso.getString("com");
				//快递单号
				adapter.postNumber  = jso.getString("nu");
				Log.d("-------------",adapter.company+"**"+adapter.postNumber);
				JSONArray jsonArray = jso.getJSONArray("data");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonItem = jsonArray.getJSONObject(i);
					Logistics logistics = new Logistics();
					logistics.setTime(jsonItem.getString("time"));
					logistics.setContext(jsonItem.getString("context"));
					logistics.setFtime(jsonItem.getString("ftime"));
					// Entries are appended, never cleared here. The list is replaced only when
					// getView runs.
					adapter.logisticsList.add(logistics);
				}
			} catch (Exception e) {

				e.printStackTrace();
				return;
			}
			break;
		case 4:
			Toast.makeText(adapter.context, "访问网络失败",Toast.LENGTH_SHORT).show();
			return;
		default:
			break;
		}
		adapter.showLogisticsDialog();
	}
}

/*
 * Rebuilds the TabHost activity's city index from a what-3 reply, then starts the cart-count
 * request. The reply's datalist holds one entry per letter group, each with a letter, a
 * provinceName and a subcity array. Each entry becomes a City whose subCity list holds
 * cityId/subName pairs. Messages with another what value leave items untouched.
 */
package com.bravenia.app;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.entity.City;
import com.bravenia.cc.http.HttpHelper;
import com.bravenia.cc.main.Main_Fragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class CityListHandler extends Handler {
	final TabHost_Activity activity;

	CityListHandler(TabHost_Activity activity) {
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
				JSONArray array = jsonObject.getJSONArray("datalist");
				// items is cleared before it is filled, so a parse error partway through leaves
				// only the groups read up to that point.
				activity.items.clear();
				for (int i = 0; i < array.length(); i++) {
					JSONObject temp = array.getJSONObject(i);
					City city = new City();
					city.setLetter(temp.getString("letter"));
					city.setName(temp.getString("provinceName"));
					List<City> cs = new ArrayList<City>();
					JSONArray subcity = temp.getJSONArray("subcity");
					for (int j = 0; j < subcity.length(); j++) {
						JSONObject oj = (JSONObject) subcity.get(j);
						City citye = new City();
						citye.setCityId(oj.getString("cityId"));
						citye.setSubName(oj.getString("subName"));
						cs.add(citye);
					}

					city.setSubCity(cs);
					activity.items.add(city);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
		// With an empty city list, the main fragment's place button falls back to the city name
		// stored in the application.
		if (activity.items.size() == 0) {
			Main_Fragment.placeButton.setText(activity.app.getCityName());
		}
		// This runs for every message, whatever its what value, and the cart-count reply goes to
		// checkHandler.
		HttpHelper.startRequestWithContext(activity.app, ApiUrls.cartCountsUrl,
				1, activity.checkHandler, activity.context, new String[0]);
		Log.d("-*/-*/-/---*-*-*", "2587*/*-/*/-*/56555");
	}
}

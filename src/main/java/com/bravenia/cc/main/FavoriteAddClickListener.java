/*
 * Adds the current shop to favorites. It builds a JSON object with cateId 0, favoriteType "3" and
 * the shop id, encodes its bytes with Base64Encoder and sends the resulting text through request.
 */
package com.bravenia.cc.main;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.common.Base64Encoder;

class FavoriteAddClickListener implements View.OnClickListener {

	final Shop_Activity activity;

	FavoriteAddClickListener(Shop_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		JSONObject param;
		try {
			param = new JSONObject();
			param.put("cateId", 0);
			param.put("favoriteType", "3");
			param.put("favoriteId", activity.shopId);

			// getBytes() with no argument uses the platform's default charset.
			byte[] bytes = Base64Encoder.encode(param.toString().getBytes());
			String pdata = new String(bytes);
			activity.request(ApiUrls.addFavoriteUrl, 2, 10, pdata);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}

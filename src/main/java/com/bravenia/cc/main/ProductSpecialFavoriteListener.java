/*
 * Click handler that sends a user whose resultCode is "-2" to Login_Activity. Otherwise it posts a
 * favorite request for activeId.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

import com.bravenia.cc.bravenia.Login_Activity;
import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.common.Base64Encoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * favorite_layout adds the product to the user's favorites 
 *
 */
class ProductSpecialFavoriteListener implements View.OnClickListener {
	
	final ProductSpecial_Activity activity;
	
	ProductSpecialFavoriteListener(final ProductSpecial_Activity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		if (activity.resultCode.equals("-2")) {
			Intent loginIntent = new Intent(activity.context,Login_Activity.class);
			activity.startActivity(loginIntent);
		} else {
			/* prepare encoded data for transmit */
			try {
				// The body has the same shape as in the snatch listener, with cateId 0, but
				// favoriteType is "8" and favoriteId is activeId. It is serialized and
				// Base64-encoded into requestBody using the platform default charset.
				JSONObject favoriteObject = new JSONObject();
				int cateId = 0;
				String favoriteType = "8";
				favoriteObject.put("cateId", cateId);
				favoriteObject.put("favoriteType", favoriteType);
				favoriteObject.put("favoriteId", activity.activeId);
				
				byte[] b64Bytes = Base64Encoder.encode(favoriteObject.toString().getBytes());
				String requestBody = new String(b64Bytes);
				
				// Passes the fixed values 2 and 4, where the snatch favorite listener passes 2 and
				// 6.
				activity.request(ApiUrls.addFavoriteUrl, 2, 4, requestBody);
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
}

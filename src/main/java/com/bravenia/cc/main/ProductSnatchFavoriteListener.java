/*
 * Click handler that sends a user whose statusCode is "-2" to Login_Activity. Otherwise it posts a
 * favorite request for the snatch activity.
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
 * 
 * Adds the product to the user's favorites.
 */
class ProductSnatchFavoriteListener implements View.OnClickListener {
	
	final ProductSnatch_Activity activity;
	
	ProductSnatchFavoriteListener(final ProductSnatch_Activity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		if (activity.statusCode.equals("-2")) {
			Intent loginIntent = new Intent(activity.activityContext,Login_Activity.class);
			activity.startActivity(loginIntent);
		} else {
			/* prepare encoded data for transmit */
			try {
				// The body holds cateId 0, favoriteType "7" and favoriteId set to activityId. It
				// is serialized to JSON text and then Base64-encoded.
				JSONObject innerObject = new JSONObject();
				int cateId = 0;
				String favoriteType = "7";
				innerObject.put("cateId", cateId);
				innerObject.put("favoriteType", favoriteType);
				innerObject.put("favoriteId", activity.activityId);
				// getBytes and new String both use the platform default charset. The encoded bytes
				// go back into a String for request.
				byte[] bytes = Base64Encoder.encode(innerObject.toString().getBytes());
				String encodeStrParam = new String(bytes);
				
				// The fixed values 2 and 6 are passed to request as they are.
				activity.request(ApiUrls.addFavoriteUrl, 2, 6, encodeStrParam);	
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
	}
	
}

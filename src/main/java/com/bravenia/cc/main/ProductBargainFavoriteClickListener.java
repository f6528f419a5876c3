/*
 * Adds the current item to favorites. Signed-out users, with a signStatus of "-2", go to
 * Login_Activity. Otherwise a JSON body with cateId 0, favoriteType "5" and the activity id is
 * Base64-encoded and sent through the activity's request method to the add-favorite URL.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.common.Base64Encoder;
import com.bravenia.cc.bravenia.Login_Activity;

import org.json.JSONException;
import org.json.JSONObject;

class ProductBargainFavoriteClickListener implements View.OnClickListener {
    final ProductBargain_Activity activity;

    ProductBargainFavoriteClickListener(ProductBargain_Activity productbargain_activity) {
        activity = productbargain_activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.signStatus.equals("-2")) {
            Intent intent = new Intent(activity.context, Login_Activity.class);
            activity.startActivity(intent);
        } else {
            try {
                JSONObject jsonobject = new JSONObject();
                jsonobject.put("cateId", 0);
                jsonobject.put("favoriteType", "5");
                jsonobject.put("favoriteId", activity.activityId);
                // getBytes and new String both use the platform default charset; for ASCII JSON
                // the round trip is lossless.
                byte abyte0[] = Base64Encoder.encode(jsonobject.toString().getBytes());
                String s = new String(abyte0);
                // The 2 and 4 are passed through unchanged; their meaning is set inside
                // ProductBargain_Activity.request.
                activity.request(ApiUrls.addFavoriteUrl, 2, 4, s);
            } catch (JSONException jsonexception) {
                jsonexception.printStackTrace();
            }
        }
    }
}

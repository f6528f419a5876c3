/*
 * Adds the current shop to favourites. It builds a JSON body with cateId 0, favoriteType "2" and
 * favoriteId set to the shopId, Base64-encodes it, and sends it to the add-favourite URL with
 * arguments 2 and 9.
 */
package com.bravenia.cc.main;

import android.view.View;

import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.common.Base64Encoder;

import org.json.JSONException;
import org.json.JSONObject;

class ShopLiftFavoriteClickListener implements View.OnClickListener {
    final Shop_liftActivity activity;

    ShopLiftFavoriteClickListener(Shop_liftActivity shop_liftactivity) {
        activity = shop_liftactivity;
    }

    @Override
    public void onClick(View view) {
        try {
            JSONObject jsonobject = new JSONObject();
            jsonobject.put("cateId", 0);
            jsonobject.put("favoriteType", "2");
            jsonobject.put("favoriteId", activity.shopId);
            // getBytes uses the platform default charset. If put throws JSONException, the trace
            // is printed and no request is sent.
            byte bytes[] = Base64Encoder.encode(jsonobject.toString().getBytes());
            String s = new String(bytes);
            activity.request(ApiUrls.addFavoriteUrl, 2, 9, s);
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }
}

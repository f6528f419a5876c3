/*
 * Adds the current product to favorites, or opens Login_Activity when lastResult is "-2" or empty.
 * The request body is a JSON object with cateId 0, favoriteType "1" and favoriteId set to
 * productId. That JSON text is Base64-encoded and handed to the activity's request method together
 * with addFavoriteUrl.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.common.Base64Encoder;
import com.bravenia.cc.bravenia.Login_Activity;

import org.json.JSONException;
import org.json.JSONObject;

class ProductBrandFavoriteListener implements View.OnClickListener {
    final ProductBrand_Activity activity;

    ProductBrandFavoriteListener(ProductBrand_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if ((activity.lastResult.equals("-2"))
                || (activity.lastResult.equals(""))) {
            Intent intent = new Intent(activity.context, Login_Activity.class);
            activity.startActivity(intent);
        } else {
            try {
                JSONObject object = new JSONObject();
                object.put("cateId", 0);
                object.put("favoriteType", "1");
                object.put("favoriteId", activity.productId);
                final String msg = object.toString();
                System.out.println("msg : " + msg);
                // getBytes without a charset uses the platform default, which on Android is UTF-8.
                final byte[] data1 = msg.getBytes();
                byte[] encodedata = Base64Encoder.encode(data1);
                final String data_String = new String(encodedata);
                System.out.println(" data : " + data_String);
                activity.request(ApiUrls.addFavoriteUrl,
                        2, 6, data_String);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }
}

/*
 * Adds a redemption item to favorites, or sends a logged-out user (resultCode "-2") to the login
 * screen. The request body is a JSON object with cateId 0, favoriteType "6" and activityId as
 * favoriteId. That body is Base64-encoded and passed to activity.request with the favorite URL.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.common.Base64Encoder;
import com.bravenia.cc.bravenia.Login_Activity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品详情添加收藏
 */
class ProductRedemptionFavoriteListener implements View.OnClickListener {
    final ProductRedemption_Activity activity;

    ProductRedemptionFavoriteListener(ProductRedemption_Activity localPD) {
        activity = localPD;
    }

    @Override
    public void onClick(View v) {
        if (activity.resultCode.equals("-2")) {
            // 用户未登录时进入登录界面
            Intent login_intent = new Intent(activity.context, Login_Activity.class);
            activity.startActivity(login_intent);
        } else {
            JSONObject jsonParams = new JSONObject();
            try {
                jsonParams.put("cateId", 0);
                jsonParams.put("favoriteType", "6");
                // The favorite id is the activityId, so the favorite refers to that id rather than
                // to a product id field.
                jsonParams.put("favoriteId", activity.activityId);

                // getBytes() and new String(...) both use the platform default charset; the Base64
                // text itself is plain ASCII.
                byte[] base64DataParams = Base64Encoder.encode(jsonParams.toString().getBytes());
                String datparams = new String(base64DataParams);
                // The request is sent only if every put succeeds; a JSONException is printed and
                // nothing is sent.
                activity.request(ApiUrls.addFavoriteUrl, 2, 3, datparams);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}

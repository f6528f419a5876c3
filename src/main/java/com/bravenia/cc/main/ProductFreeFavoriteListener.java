/*
 * Adds the free product to the user's favorites, or sends a logged-out user to the login screen.
 * The request body is a JSON object with cateId 0, favoriteType "7" and the product id. That body
 * is Base64-encoded and handed to activity.request with the favorite URL.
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
 * 产品详情收藏
 */
class ProductFreeFavoriteListener implements View.OnClickListener {
    final ProductFree_Activity activity;

    ProductFreeFavoriteListener(ProductFree_Activity localPD) {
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
            // If any put throws, the exception is only printed and no request is sent.
            try {
                jsonParams.put("cateId", 0);
                jsonParams.put("favoriteType", "7");
                jsonParams.put("favoriteId", activity.productId);

                // getBytes() and new String(...) both use the platform default charset; the Base64
                // text itself is plain ASCII.
                byte[] base64DataParams = Base64Encoder.encode(jsonParams.toString().getBytes());
                String datparams = new String(base64DataParams);

                // The numbers 2 and 5 are passed to the activity's request method unchanged.
                activity.request(ApiUrls.addFavoriteUrl, 2, 5, datparams);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}

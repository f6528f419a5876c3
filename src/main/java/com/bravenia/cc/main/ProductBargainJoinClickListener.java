/*
 * Joins the activity on offer. An empty or "-2" signStatus leads to Login_Activity. Otherwise
 * signedFlag is set and the participation request is sent with parameters built by encodeBidParams
 * from "2" and the product's registep.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.bravenia.Login_Activity;

class ProductBargainJoinClickListener implements View.OnClickListener {
    final ProductBargain_Activity activity;

    ProductBargainJoinClickListener(ProductBargain_Activity productbargain_activity) {
        activity = productbargain_activity;
    }

    @Override
    public void onClick(View view) {
        // Both checks call equals on signStatus, so it must be non-null.
        if (activity.signStatus.equals("") || activity.signStatus.equals("-2")) {
            Intent intent = new Intent(activity.context, Login_Activity.class);
            activity.startActivity(intent);
        } else {
            activity.signedFlag = true;
            activity.request(ApiUrls.activityParticipationUrl, 2, 7, activity.encodeBidParams("2", activity.product.getRegistep()));
        }
    }
}

/*
 * Switches ProductBargain_Activity to list mode "1" and requests the bidding list.
 */
package com.bravenia.cc.main;

import android.view.View;

import com.bravenia.cc.common.ApiUrls;

class ProductBargainTabClickListener implements View.OnClickListener {
    final ProductBargain_Activity activity;

    ProductBargainTabClickListener(ProductBargain_Activity productbargain_activity) {
        activity = productbargain_activity;
    }

    @Override
    public void onClick(View view) {
        activity.listMode = "1";
        // The path is "2/" + activityId + "/1"; for example, an id of 57 gives "2/57/1".
        activity.request(ApiUrls.biddingUrl, 1, 5, (new StringBuilder("2/")).append(activity.activityId).append("/1").toString());
    }
}

/*
 * Opens Comment_Detail_Activity for the redemption item shown in ProductRedemption_Activity.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

import com.bravenia.app.Comment_Detail_Activity;

/**
 * 产品详情评论
 */
class ProductRedemptionCommentsListener implements View.OnClickListener {
    final ProductRedemption_Activity activity;

    ProductRedemptionCommentsListener(ProductRedemption_Activity localPD) {
        activity = localPD;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, Comment_Detail_Activity.class);
        // The activity's activityId, not a product id field, is sent under the "productId" key.
        intent.putExtra("productId", activity.activityId);
        activity.startActivity(intent);
    }
}

/*
 * Opens Comment_Detail_Activity for the product shown in ProductFree_Activity.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

import com.bravenia.app.Comment_Detail_Activity;

/**
 * 产品详情评论
 */
class ProductFreeCommentsListener implements View.OnClickListener {
    final ProductFree_Activity activity;

    ProductFreeCommentsListener(ProductFree_Activity localPD) {
        activity = localPD;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, Comment_Detail_Activity.class);
        // The activity's productId is the only extra, sent under the "productId" key.
        intent.putExtra("productId", activity.productId);
        activity.startActivity(intent);
    }
}

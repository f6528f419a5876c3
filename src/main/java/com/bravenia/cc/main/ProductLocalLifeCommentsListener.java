/*
 * Opens Comment_Detail_Activity for the local-life product shown in ProductLocalLife_Activity,
 * passing its productId as the "productId" extra.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

import com.bravenia.app.Comment_Detail_Activity;

/**
 * 产品详情全部评论
 */
class ProductLocalLifeCommentsListener implements View.OnClickListener {
    final ProductLocalLife_Activity activity;

    ProductLocalLifeCommentsListener(ProductLocalLife_Activity localPD) {
        this.activity = localPD;
    }

    @Override
    public void onClick(View v) {
        // The intent is built from the activity's context field, while startActivity runs on the
        // activity itself.
        Intent intent = new Intent(activity.context, Comment_Detail_Activity.class);
        intent.putExtra("productId", activity.productId);
        activity.startActivity(intent);
    }
}

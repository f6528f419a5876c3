/*
 * Opens Comment_Detail_Activity for the current item of ProductBargain_Activity.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

import com.bravenia.app.Comment_Detail_Activity;

class ProductBargainCommentClickListener implements View.OnClickListener {
    final ProductBargain_Activity activity;

    ProductBargainCommentClickListener(ProductBargain_Activity productbargain_activity) {
        activity = productbargain_activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.context, Comment_Detail_Activity.class);
        // The key is productId, but the value sent is the screen's activityId.
        intent.putExtra("productId", activity.activityId);
        activity.startActivity(intent);
    }
}

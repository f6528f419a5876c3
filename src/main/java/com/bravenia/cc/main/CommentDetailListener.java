/*
 * Click handler that opens Comment_Detail_Activity for the brand screen's current product, passing
 * the activity's productId under the "productId" extra so comments for that product can be shown.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

import com.bravenia.app.Comment_Detail_Activity;

class CommentDetailListener implements View.OnClickListener {

    final ProductBrand_Activity activity;

    CommentDetailListener(ProductBrand_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, Comment_Detail_Activity.class);
        intent.putExtra("productId", activity.productId);
        activity.startActivity(intent);
    }
}

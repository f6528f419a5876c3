/*
 * Click handler for the convert screen that opens Comment_Detail_Activity, passing the activity's
 * productId under "productId" so the comments shown belong to that product.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

import com.bravenia.app.Comment_Detail_Activity;

class ProductConvertCommentListener implements View.OnClickListener {

    final ProductConvert_Activity activity;

    ProductConvertCommentListener(ProductConvert_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, Comment_Detail_Activity.class);
        intent.putExtra("productId", activity.productId);
        activity.startActivity(intent);
    }
}

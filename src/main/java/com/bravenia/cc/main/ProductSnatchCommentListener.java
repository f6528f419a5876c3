/*
 * Click handler that opens Comment_Detail_Activity for the snatch page, passing its activityId
 * under the "productId" key. It makes no login check and changes nothing on the activity.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

import com.bravenia.app.Comment_Detail_Activity;

/**
 * Opens the comments of the product.
 *
 */
class ProductSnatchCommentListener implements View.OnClickListener {
	
	final ProductSnatch_Activity activity;
	
	ProductSnatchCommentListener(final ProductSnatch_Activity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		Intent commentIntent = new Intent(activity.activityContext,Comment_Detail_Activity.class);
		commentIntent.putExtra("productId", activity.activityId);
		activity.startActivity(commentIntent);
	}
	
}

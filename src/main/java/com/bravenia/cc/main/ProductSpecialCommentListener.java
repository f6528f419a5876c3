/*
 * Click handler that opens Comment_Detail_Activity with the activity's activeId under "productId",
 * the same key the snatch page uses. It needs no login check.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

import com.bravenia.app.Comment_Detail_Activity;

/**
 * Opens the comments of the product.
 *
 */

class ProductSpecialCommentListener implements View.OnClickListener {
	
	final ProductSpecial_Activity activity;
	
	ProductSpecialCommentListener(final ProductSpecial_Activity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		Intent commentIntent = new Intent(activity.context,Comment_Detail_Activity.class);
		commentIntent.putExtra("productId", activity.activeId);
		activity.startActivity(commentIntent);
	}
	
}

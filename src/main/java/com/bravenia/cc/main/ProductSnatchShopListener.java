/*
 * Click handler that opens Shop_Activity with the product's shop id under "shopid". The activity's
 * product must already be set, or getShopId fails on null.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

/**
 * Opens the shop page of the snatched product.
 *
 */
class ProductSnatchShopListener implements View.OnClickListener {
	
	final ProductSnatch_Activity activity;
	
	ProductSnatchShopListener(final ProductSnatch_Activity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		Intent shopIntent = new Intent(activity.activityContext,
				Shop_Activity.class);
		shopIntent.putExtra("shopid", activity.product.getShopId());
		activity.startActivity(shopIntent);
	}
	
}

/*
 * Click handler that opens Shop_Activity with a shop id under "shopid". The id is read from the
 * static ProductSpecial_Activity.product, not from an instance field.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

/**
 * Opens the shop page of the product.
 *
 */
class ProductSpecialShopListener implements View.OnClickListener {
	
	final ProductSpecial_Activity activity;
	
	ProductSpecialShopListener(final ProductSpecial_Activity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		Intent shopIntent = new Intent(activity, Shop_Activity.class);
		shopIntent.putExtra("shopid", ProductSpecial_Activity.product.getShopId());
		activity.startActivity(shopIntent);
	}
	
}

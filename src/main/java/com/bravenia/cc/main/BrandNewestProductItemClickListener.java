/*
 * Opens the product detail screen for a tapped row of the shop's product list, passing that row's
 * product id.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bravenia.cc.entity.BrandShoplist;

/**
 * Same behaviour as BrandProductItemClickListener: arg2 indexes shopProducts and the detail screen
 * gets shopType "1".
 */
class BrandNewestProductItemClickListener implements AdapterView.OnItemClickListener {

	final Shop_Activity activity;

	BrandNewestProductItemClickListener(Shop_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView arg0, View arg1, int arg2,
			long arg3) {
		// arg2 is the tapped position, so shopProducts must hold a BrandShoplist at that index, or
		// the lookup or cast throws.
		String productId = ((BrandShoplist) activity.shopProducts.get(arg2)).getProductId();
		Intent intent = new Intent(activity.context, ProductBrand_Activity.class);
		intent.putExtra("id", productId);
		intent.putExtra("shopType", "1");
		activity.startActivity(intent);
	}
}

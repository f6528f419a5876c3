/*
 * Opens ProductBrand_Activity for the tapped product in Shop_liftActivity, passing its product id
 * and shop type "2"; BrandProductItemClickListener does the same for Shop_Activity with type "1".
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bravenia.cc.entity.BrandShoplist;

class LiftProductItemClickListener implements AdapterView.OnItemClickListener {

	final Shop_liftActivity activity;

	LiftProductItemClickListener(Shop_liftActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView arg0, View arg1, int arg2,
			long arg3) {
		System.out.println("positon: " + arg2 +" ProductBrand_Activity ");
		// The tap position indexes shopProducts directly, so the rows must match that list's
		// order.
		String productId = ((BrandShoplist) activity.shopProducts.get(arg2)).getProductId();
		Intent intent = new Intent(activity.context, ProductBrand_Activity.class);
		intent.putExtra("id", productId);
		intent.putExtra("shopType", "2");
		activity.startActivity(intent);
	}
}

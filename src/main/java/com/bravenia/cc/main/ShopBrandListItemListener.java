/*
 * Opens ProductBrand_Activity with shopType "1" for the tapped row, taking the productId from
 * activity.shopProducts at the tapped position, as ShopBrandItemClickListener does.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ShopBrandListItemListener implements AdapterView.OnItemClickListener{
	final Shop_Activity activity;

	ShopBrandListItemListener(Shop_Activity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
		String productId = activity.shopProducts.get(arg2).getProductId();
		Intent intent = new Intent(activity.context, ProductBrand_Activity.class);
		intent.putExtra("id", productId);
		intent.putExtra("shopType", "1");
		activity.startActivity(intent);
	}

}

/*
 * Opens a shop screen for a row's product on click, passing its sid as the shopid extra.
 */
package com.bravenia.cc.adapter;

import android.content.Intent;
import android.view.View;

import com.bravenia.cc.entity.Product;
import com.bravenia.cc.main.Shop_Activity;
import com.bravenia.cc.main.Shop_liftActivity;

class ShopClickListener implements View.OnClickListener {
	final CollectShopAdapter adapter;
	private final int position;

	ShopClickListener(CollectShopAdapter adapterdetailed_overview_listview, final int i) {
		this.adapter = adapterdetailed_overview_listview;
		this.position = i;
	}

	@Override
	public void onClick(View v) {
		// Reads sid and shopType from the adapter's list at the position fixed when the listener
		// was made.
		String sid = ((Product) adapter.products.get(position)).getSid();
		String shopType = ((Product) adapter.products.get(position)).getShopType();
		System.out.println("shopType: "+shopType);
		// shopType must be non-null. Only "1" opens Shop_Activity; anything else, including an
		// empty value, opens Shop_liftActivity.
		if(shopType.equals("1")){
			Intent intent = new Intent(adapter.context, Shop_Activity.class);
			intent.putExtra("shopid", sid);
			adapter.context.startActivity(intent);
		}else{
			Intent intent = new Intent(adapter.context, Shop_liftActivity.class);
			intent.putExtra("shopid", sid);
			adapter.context.startActivity(intent);
		}
	}
}

package com.bravenia.cc.adapter;

import android.content.Intent;
import android.view.View;

import com.bravenia.cc.bravenia.ShopOrderDetail;
import com.bravenia.cc.entity.Order;

class OrderDetailIntentListener implements View.OnClickListener {

	final OrderListAdapter adapter;

	OrderDetailIntentListener(final OrderListAdapter orderListAdapter,
			final int i) {
		adapter = orderListAdapter;

		position = i;
	}

	@Override
	public void onClick(final View view) {
		// Sends the same extras as OrderRowClickListener but makes no listener call. It is
		// wired to the pay button for style 1. context must be an Activity.
		adapter.orderId = ((Order) adapter.orders.get(position)).getId();
		Intent intent = new Intent(adapter.context, ShopOrderDetail.class);
		intent.putExtra("orderId", adapter.orderId);
		intent.putExtra("style", adapter.style);
		intent.putExtra("productType",
				((Order) adapter.orders.get(position)).getProductType());
		intent.putExtra("orderType",
				((Order) adapter.orders.get(position)).getOrderType());
		intent.putExtra("shopType",
				((Order) adapter.orders.get(position)).getShopType());
		adapter.context.startActivity(intent);
	}

	private final int position;
}

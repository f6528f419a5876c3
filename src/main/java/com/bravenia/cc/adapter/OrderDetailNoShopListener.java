/*
 * Opens ShopOrderDetail for the clicked order with orderId, style, productType and orderType
 * extras but no shopType. OrderListAdapter attaches it to the pay button for style "2". It records
 * the id in adapter.orderId first, and adapter.context must be an Activity.
 */
package com.bravenia.cc.adapter;

import android.content.Intent;
import android.view.View;

import com.bravenia.cc.bravenia.ShopOrderDetail;
import com.bravenia.cc.entity.Order;

class OrderDetailNoShopListener implements View.OnClickListener {

	final OrderListAdapter adapter;

	OrderDetailNoShopListener(final OrderListAdapter orderListAdapter,
			final int i) {
		adapter = orderListAdapter;

		position = i;
	}

	@Override
	public void onClick(final View view) {
		adapter.orderId = ((Order) adapter.orders.get(position)).getId();
		Intent intent = new Intent(adapter.context, ShopOrderDetail.class);
		intent.putExtra("orderId", adapter.orderId);
		intent.putExtra("style", adapter.style);
		intent.putExtra("productType",
				((Order) adapter.orders.get(position)).getProductType());
		intent.putExtra("orderType",
				((Order) adapter.orders.get(position)).getOrderType());
		adapter.context.startActivity(intent);
	}

	private final int position;
}

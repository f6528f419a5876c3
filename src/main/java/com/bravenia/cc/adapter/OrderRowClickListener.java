/*
 * Handles a click on a row's bottom layout. It first calls onRangeChanged(position, 6) on the
 * adapter's listener. It then records the order id and opens ShopOrderDetail with orderId, style,
 * productType, orderType and shopType extras, which needs adapter.context to be an Activity.
 */
package com.bravenia.cc.adapter;

import android.content.Intent;
import android.view.View;

import com.bravenia.cc.bravenia.ShopOrderDetail;
import com.bravenia.cc.entity.Order;

class OrderRowClickListener implements View.OnClickListener {

	final OrderListAdapter adapter;

	OrderRowClickListener(final OrderListAdapter orderListAdapter,
			final int i) {
		adapter = orderListAdapter;

		position = i;
	}

	@Override
	public void onClick(final View view) {
		adapter.listener.onRangeChanged(position, 6);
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

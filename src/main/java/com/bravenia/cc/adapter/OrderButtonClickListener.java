/*
 * Handles a click by opening ShopOrderDetail for the order at one fixed list position: it looks up
 * that Order in the adapter's orders list, stores its id on the adapter, then passes that id, the
 * adapter's style and the order's product and order types as extras.
 */
package com.bravenia.cc.adapter;

import android.content.Intent;
import android.view.View;

import com.bravenia.cc.bravenia.ShopOrderDetail;
import com.bravenia.cc.entity.Order;

/**
 * Sends the same extras as OrderConfirmReceiptClickListener, so the button and the row open the same
 * ShopOrderDetail screen.
 */
class OrderButtonClickListener implements View.OnClickListener
{
	final OrderListAdapter adapter;
	/**
	 * Index into adapter.orders, read when the click happens rather than when the listener is
	 * built.
	 */
	private final int position;

	OrderButtonClickListener(OrderListAdapter adapter, int pos)
	{
		this.adapter=adapter;
		position=pos;
	}

	@Override
	public void onClick(View v)
	{
		// 把订单id保存订单id
		adapter.orderId=((Order)adapter.orders.get(position)).getId();

		// 详细订单
		Intent intent = new Intent(adapter.context, ShopOrderDetail.class);
		intent.putExtra("orderId", adapter.orderId);
		intent.putExtra("style", adapter.style);
		intent.putExtra("productType", ((Order)adapter.orders.get(position)).getProductType());
		intent.putExtra("orderType", ((Order)adapter.orders.get(position)).getOrderType());
		adapter.context.startActivity(intent);

	}
}

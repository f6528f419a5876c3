/*
 * Click handler that opens ShopOrderDetail for the order at one list position, with the same steps
 * and extras as OrderButtonClickListener: the Order is fetched from the adapter's orders list at
 * click time, and its id is saved on the adapter and reused as the orderId extra.
 */
package com.bravenia.cc.adapter;

import android.content.Intent;
import android.view.View;

import com.bravenia.cc.bravenia.ShopOrderDetail;
import com.bravenia.cc.entity.Order;

/**
 *订单详情
 */
class OrderConfirmReceiptClickListener implements View.OnClickListener
{
	final OrderListAdapter adapter;
	private final int position;

	OrderConfirmReceiptClickListener(OrderListAdapter adapter, int pos)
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
		intent.putExtra("orderId",adapter.orderId);
		intent.putExtra("style", adapter.style);
		intent.putExtra("productType", ((Order)adapter.orders.get(position)).getProductType());

		intent.putExtra("orderType", ((Order)adapter.orders.get(position)).getOrderType());

		adapter.context.startActivity(intent);
	}
}

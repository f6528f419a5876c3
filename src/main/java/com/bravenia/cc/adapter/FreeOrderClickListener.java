/*
 * Opens FreeOrder_Activity for one free-list row, copying that row's order id, start and end
 * times, money and backstatus into extras.
 */
package com.bravenia.cc.adapter;

import android.content.Intent;
import android.view.View;

import com.bravenia.cc.bravenia.FreeOrder_Activity;

class FreeOrderClickListener implements android.view.View.OnClickListener{
	
	final FreeListAdapter adapter;
	
	private final int position;
	
	FreeOrderClickListener(FreeListAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent orderDetatil = new Intent(adapter.context,
				FreeOrder_Activity.class);
		// The times are passed raw, including a "0", without the formatting FreeListAdapter
		// displays. Keys are case-sensitive: the start time goes under "startTime" but the end
		// time under "endtime".
		orderDetatil.putExtra("orderId", adapter.products.get(position).getOrderId());
		orderDetatil.putExtra("startTime", adapter.products.get(position).getStarttime());
		orderDetatil.putExtra("endtime", adapter.products.get(position).getEndtime());
		orderDetatil.putExtra("money", adapter.products.get(position).getMoney());
		orderDetatil.putExtra("backstatus", adapter.products.get(position).getBackstatus());
		adapter.context.startActivity(orderDetatil);
	}
	
}

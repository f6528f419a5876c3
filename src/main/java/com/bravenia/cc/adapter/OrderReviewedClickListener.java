/*
 * Shows a short toast and nothing more; getView sets it on the pay button of orders with status
 * "6".
 */
package com.bravenia.cc.adapter;

import android.view.View;
import android.widget.Toast;

class OrderReviewedClickListener implements View.OnClickListener{
	
	final OrderListAdapter adapter;
	
	OrderReviewedClickListener(final OrderListAdapter orderListAdapter) {
		adapter = orderListAdapter;
	}

	@Override
	public void onClick(final View view) {
		Toast.makeText(adapter.context, "此商品已评价！", Toast.LENGTH_SHORT).show();
	}
}

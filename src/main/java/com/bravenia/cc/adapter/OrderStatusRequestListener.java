/*
 * Starts the logistics lookup for style "4" rows. It stores the order id in adapter.orderId and
 * sends it to ApiUrls.orderExpressUrl, and the reply goes to the logisticsCodeHandler from the
 * adapter's latest getView.
 */
package com.bravenia.cc.adapter;

import android.view.View;

import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.entity.Order;
import com.bravenia.cc.http.HttpHelper;

class OrderStatusRequestListener implements View.OnClickListener {

	final OrderListAdapter adapter;

	OrderStatusRequestListener(
			final OrderListAdapter orderListAdapter, final int i) {
		adapter = orderListAdapter;

		position = i;
	}

	@Override
	public void onClick(final View view) {
		adapter.orderId = ((Order) adapter.orders.get(position)).getId();
		HttpHelper.startRequestWithContext(adapter.app,
				ApiUrls.orderExpressUrl, 1, adapter.logisticsCodeHandler,
				adapter.context, new String[] { adapter.orderId });
	}

	private final int position;
}

/*
 * Passes the row position and the style parsed as an int to onRangeChanged; style "3" becomes 3,
 * and non-numeric text throws NumberFormatException.
 */
package com.bravenia.cc.adapter;

import android.view.View;

class OrderStatusChangeListener implements View.OnClickListener {

	final OrderListAdapter adapter;

	OrderStatusChangeListener(final OrderListAdapter orderListAdapter,
			final int i) {
		adapter = orderListAdapter;

		position = i;
	}

	@Override
	public void onClick(final View view) {
		adapter.listener.onRangeChanged(position,
				Integer.parseInt(adapter.style));
	}

	private final int position;
}

/*
 * Reports a click on a style "1" row's priceView to the adapter's listener as
 * onIndexChanged(position, 1).
 */
package com.bravenia.cc.adapter;

import android.view.View;

class CancelOrderClickListener implements View.OnClickListener {

	final OrderListAdapter adapter;

	CancelOrderClickListener(final OrderListAdapter orderListAdapter,
			final int i) {
		adapter = orderListAdapter;

		position = i;
	}

	@Override
	public void onClick(final View view) {
		adapter.listener.onIndexChanged(position, 1);
	}

	private final int position;
}

/*
 * Reports a click on a style "5" row's priceView as onIndexChanged(position, 0), the same call
 * DeleteOrderClickListener makes.
 */
package com.bravenia.cc.adapter;

import android.view.View;

class RemoveOrderClickListener implements View.OnClickListener {

	final OrderListAdapter adapter;

	RemoveOrderClickListener(final OrderListAdapter orderListAdapter,
			final int i) {
		adapter = orderListAdapter;

		position = i;
	}

	@Override
	public void onClick(final View view) {
		adapter.listener.onIndexChanged(position, 0);
	}

	private final int position;
}

/*
 * Reports a click on a style "2" row's priceView as onIndexChanged(position, 0), with position
 * fixed at bind time.
 */
package com.bravenia.cc.adapter;

import android.view.View;

class DeleteOrderClickListener implements View.OnClickListener {

	final OrderListAdapter adapter;

	DeleteOrderClickListener(final OrderListAdapter orderListAdapter,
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

/*
 * Dismisses whichever AlertDialog the adapter's logisticsDialog field holds at the moment of the
 * click.
 */
package com.bravenia.cc.adapter;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {

	final OrderListAdapter adapter;

	DialogDismissListener(final OrderListAdapter orderListAdapter) {
		adapter = orderListAdapter;
	}

	@Override
	public void onClick(final View view) {
		adapter.logisticsDialog.dismiss();
	}
}

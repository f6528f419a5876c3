/*
 * Click listener that closes the adapter's current verification dialog, which only
 * showVerificationDialog sets.
 */
package com.bravenia.cc.adapter;

import android.view.View;

class DismissDialogListener implements View.OnClickListener
{
	final OrderVerificationAdapter adapter;

	DismissDialogListener(OrderVerificationAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v)
	{
		adapter.dialog.dismiss();
	}
}

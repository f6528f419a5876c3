/*
 * Closes the payment result screen when the button on the cancelled-payment dialog is pressed.
 */
package com.bravenia.cc.wxapi;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener{

	/**
	 * Owning activity, finished on click.
	 */
	final WXPayEntryActivity activity ;
	
	CancelClickListener(WXPayEntryActivity activity){
		this.activity = activity;
	}
	public void onClick(DialogInterface dialog, int which) {
		
		activity.finish();
	}

}

/*
 * Closes the payment result screen when the button on the failed-payment dialog is pressed.
 */
package com.bravenia.cc.wxapi;

import android.content.DialogInterface;

class FailureClickListener implements DialogInterface.OnClickListener{

	/**
	 * Owning activity, finished on click.
	 */
	final WXPayEntryActivity activity ;
	
	FailureClickListener(WXPayEntryActivity activity){
		this.activity = activity;
	}
	public void onClick(DialogInterface dialog, int which) {
		
		activity.finish();
	}

}

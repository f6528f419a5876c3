/*
 * Handles the success dialog's button by opening the tabbed home activity with tab index 0, then
 * closing the payment result screen.
 */
package com.bravenia.cc.wxapi;

import android.content.DialogInterface;
import android.content.Intent;

import com.bravenia.app.TabHost_Activity;

class HomeReturnClickListener implements DialogInterface.OnClickListener{

	final WXPayEntryActivity activity;
	
	HomeReturnClickListener(WXPayEntryActivity activity) {
	    this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		
		Intent intent = new Intent(activity, TabHost_Activity.class);
		intent.putExtra("getTab", 0);
		activity.startActivity(intent);
		// Finishing after the start keeps the result screen off the back stack.
		activity.finish();
	}
}

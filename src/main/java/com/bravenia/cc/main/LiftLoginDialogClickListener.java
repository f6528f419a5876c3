/*
 * Dialog button handler for Shop_liftActivity that always starts Login_Activity; the which
 * argument is ignored, so any button it is attached to does the same.
 */
package com.bravenia.cc.main;

import android.content.DialogInterface;
import android.content.Intent;

import com.bravenia.cc.bravenia.Login_Activity;

class LiftLoginDialogClickListener implements DialogInterface.OnClickListener {

	final Shop_liftActivity activity;

	LiftLoginDialogClickListener(Shop_liftActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity.context, Login_Activity.class);
		activity.startActivity(intent);
	}

}

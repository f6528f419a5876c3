/*
 * Negative button listener for the upgrade dialog; it takes no action, and the dialog closes
 * itself after the press.
 */
package com.bravenia.cc.more;

import android.content.DialogInterface;

class UpdateCancelListener implements DialogInterface.OnClickListener {

	final Version_Activity activity;

	UpdateCancelListener(Version_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// do nothing
	}

}

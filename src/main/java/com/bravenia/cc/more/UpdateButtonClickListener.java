/*
 * Update button handler that UpdateHandler attaches once a newer version is reported; a tap opens
 * the activity's upgrade confirmation dialog.
 */
package com.bravenia.cc.more;

import android.view.View;

class UpdateButtonClickListener implements View.OnClickListener {

	final UpdateHandler handler;

	UpdateButtonClickListener(UpdateHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		handler.activity.showUpdateDialog();
	}

}

/*
 * Handler that, on message 0 from VersionCheckTask, copies the fetched version string from
 * updateInfo into the activity's new-version text view.
 */
package com.bravenia.cc.more;

import android.os.Handler;
import android.os.Message;

class VersionTextHandler extends Handler{
	
	final Version_Activity activity;
	
	VersionTextHandler(Version_Activity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.newVersionView.setText(activity.updateInfo.getVersion());
			break;
		}
	}

}

/*
 * Handler for Version_Activity's status codes, which VersionCheckTask, downloadApk and
 * DownloadThread send. It is created as an activity field, so it runs on the main thread and may
 * touch views. Code 1 enables and restyles the update button and attaches the dialog opener. Codes
 * 0, 3 and 4 show toasts, and any other code is ignored.
 */
package com.bravenia.cc.more;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bravenia.app.R;

class UpdateHandler extends Handler {

	final Version_Activity activity;

	UpdateHandler(Version_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			Toast.makeText(activity.getApplicationContext(), "版本号相同无需升级", Toast.LENGTH_SHORT).show();
			break;
		case 1:
			activity.updateButton.setClickable(true);
			activity.updateButton.setBackgroundResource(R.drawable.button_submit);
			// The dialog opener is attached only here, after a version different from the
			// installed one was reported.
			activity.updateButton.setOnClickListener(new UpdateButtonClickListener(this));
			break;
		case 3:
			Toast.makeText(activity.getApplicationContext(), "SD卡不可用", Toast.LENGTH_SHORT).show();
			break;
		case 4:
			Toast.makeText(activity.getApplicationContext(), "下载新版本失败", Toast.LENGTH_SHORT).show();
			break;
		}
	}

}

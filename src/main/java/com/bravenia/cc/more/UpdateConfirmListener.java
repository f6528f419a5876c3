/*
 * Positive button listener for the upgrade dialog: it logs the choice and calls downloadApk, which
 * checks external storage before starting DownloadThread.
 */
package com.bravenia.cc.more;

import android.content.DialogInterface;
import android.util.Log;

class UpdateConfirmListener implements	android.content.DialogInterface.OnClickListener {

	final Version_Activity activity;

	UpdateConfirmListener(Version_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 下载apk,并且替换安装
		  Log.i(activity.tag,"下载apk,更新");
		  activity.downloadApk();
	}

}

/*
 * Background thread that downloads the update package named in the activity's updateInfo, hands
 * the file to installApk and then closes the progress dialog. Any exception during the download or
 * install posts code 4 to messageHandler, which shows a download-failed toast.
 */
package com.bravenia.cc.more;

import android.app.ProgressDialog;
import android.os.Message;

import com.bravenia.cc.update.ApkDownloader;

import java.io.File;

class DownloadThread extends Thread {

	final Version_Activity activity;
	private final ProgressDialog progressDialog;

	DownloadThread(Version_Activity activity,	ProgressDialog progressDialog) {
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	@Override
	public void run() {
		try {
			File file = ApkDownloader.download(activity.updateInfo.getUrl(), progressDialog);
			sleep(1000);
			activity.installApk(file);
			progressDialog.dismiss(); // 结束掉进度条对话框
		} catch (Exception e) {
			Message msg = new Message();
			msg.what = 4;
			activity.messageHandler.sendMessage(msg);
			e.printStackTrace();
		}
	}

}

/*
 * Background thread that downloads the update package from the activity's updateInfo URL, showing
 * progress in the given dialog. It hands the file to installApk only if the archive's package name
 * and signatures match the installed app. Any failure, including a mismatch, sends a what-4
 * message to updateHandler.
 */
package com.bravenia.app;

import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Message;

import com.bravenia.cc.update.ApkDownloader;

import java.io.File;
import java.util.Arrays;

class DownloadThread extends Thread {
	final TabHost_Activity activity;
	private final ProgressDialog pd;
    
    DownloadThread(TabHost_Activity activity,ProgressDialog pd) {
    	this.activity = activity;
    	this.pd = pd;
    }
	public void run() {
        try {
			File file = ApkDownloader.download(activity.updateInfo.getUrl(),pd);
			sleep(1000);
			if (!matchesInstalledSignature(file)) {
				throw new SecurityException("Downloaded package is not signed like the installed application");
			}
			activity.installApk(file);

			pd.dismiss();
		} catch (Exception e) {
			Message msg = new Message();
			msg.what = 4;
			activity.updateHandler.sendMessage(msg);
			e.printStackTrace();
		}
        
	}

	/**
	 * Returns true only when the archive's package name equals this app's and its signature array
	 * equals the installed one. A null file, an unreadable archive, missing signatures or an empty
	 * installed set all give false.
	 */
	private boolean matchesInstalledSignature(File file) {
		if (file == null) {
			return false;
		}
		PackageManager pm = activity.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null
				|| !activity.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
			// Arrays.equals compares element by element in order, so the same signatures in a
			// different order count as a mismatch.
			return installed.signatures != null && installed.signatures.length > 0
					&& Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}


}

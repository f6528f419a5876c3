/*
 * Checks for an app update on a background thread. It fetches the update descriptor from the
 * url_server resource, parses it into the activity's updateInfo and compares that version with
 * versionName. Equal versions send what 0 to updateHandler, different versions send what 1, and
 * any exception sends what 2. The stream and the connection are closed in every case.
 */
package com.bravenia.app;

import android.os.Message;
import android.util.Log;

import com.bravenia.cc.update.UpdateInfoParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class VersionCheckRunnable implements Runnable {
	final TabHost_Activity activity;
	public VersionCheckRunnable(TabHost_Activity activity){
		this.activity = activity;
	}
	public void run() {
		HttpURLConnection conn = null;
		InputStream is = null;
		try {
			// 从资源文件获取服务器 地址
			String path = activity.getResources().getString(R.string.url_server);
			// 包装成url的对象
			URL url = new URL(path);
			conn = (HttpURLConnection) url.openConnection();
			// Only the connect timeout is set; reading the response is not bounded by it.
			conn.setConnectTimeout(5000);
			is = conn.getInputStream();
			System.out.println("is : " + is);
			activity.updateInfo = UpdateInfoParser.parse(is);
			System.out.println("info is version: " + activity.updateInfo.getVersion());

			// This is an exact string comparison, so any difference, including an older server
			// version, sends what 1; for example, "1.2" against "1.10" counts as different.
			if (activity.updateInfo.getVersion().equals(activity.versionName)) {
				Log.i(activity.logTag, activity.updateInfo.getVersion() + "版本号相同无需升级"
						+ activity.versionName + "||");

				Message msg = new Message();
				msg.what = 0;
				activity.updateHandler.sendMessage(msg);

			} else {
				Log.i(activity.logTag, activity.updateInfo.getVersion() + "版本号bu同无需升级"
						+ activity.versionName + "||");
				Log.i(activity.logTag, "版本号不同 ,提示用户升级 ");

				Message msg = new Message();
				msg.what = 1;
				activity.updateHandler.sendMessage(msg);
			}
		} catch (Exception e) {
			// A null updateInfo or version also ends up here, as an exception from getVersion.
			Message msg = new Message();
			msg.what = 2;
			activity.updateHandler.sendMessage(msg);
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException ignored) {
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

}

/*
 * Background check for a newer version. It fetches the update descriptor from the url_server
 * string resource, parses it into the activity's updateInfo and compares its version with
 * currentVersion. It first signals latestVersionHandler to show the fetched version, then posts 0
 * to messageHandler for equal versions and 1 otherwise. Any failure posts 2 instead. The stream
 * and connection are released in finally on every path.
 */
package com.bravenia.cc.more;

import android.os.Message;
import android.util.Log;

import com.bravenia.app.R;
import com.bravenia.cc.update.UpdateInfoParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class VersionCheckTask implements Runnable{
	final Version_Activity activity;
	public VersionCheckTask(Version_Activity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		HttpURLConnection conn = null;
		InputStream is = null;
		try {
				String path =activity.getResources().getString(R.string.url_server);
				URL url = new URL(path);
				
				conn =(HttpURLConnection) url.openConnection();
				// Only connecting has a 5 second limit; reading the response has no timeout set
				// here.
				conn.setConnectTimeout(5000);
				is = conn.getInputStream();
				activity.updateInfo = UpdateInfoParser.parse(is);
				// updateInfo is assigned before this signal so that VersionTextHandler reads the
				// new value.
				activity.latestVersionHandler.sendEmptyMessage(0);
				// Versions are compared as plain strings, so any difference, including a lower
				// server version, counts as needing an update.
				if(activity.updateInfo.getVersion().equals(activity.currentVersion)){
					Log.i(activity.tag,"版本号相同无需升级");
					Message msg = new Message();
					msg.what = 0;
					activity.messageHandler.sendMessage(msg);
				}else{
					Log.i(activity.tag,"版本号不同 ,提示用户升级 ");
					Message msg = new Message();
					msg.what = 1;
					activity.messageHandler.sendMessage(msg);
				}
			} catch (Exception e) {
				Message msg = new Message();
				msg.what = 2;
				activity.messageHandler.sendMessage(msg);
				e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		
	}
}

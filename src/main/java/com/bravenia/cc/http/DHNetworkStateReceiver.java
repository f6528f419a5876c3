/*
 * Tracks connectivity for the app: on a connectivity broadcast it checks the network through
 * TimeFormatter, shows and logs a toast, stores the result in static fields and then calls each
 * non-null registered NetworkChangeListener. Because connected, networkInfo and the listener list
 * are static, isConnected() and every listener see the state from the latest broadcast handled by
 * any instance.
 */
package com.bravenia.cc.http;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;
import android.widget.Toast;

import com.bravenia.cc.util.HttpResult;
import com.bravenia.cc.util.TimeFormatter;

import java.util.ArrayList;

public class DHNetworkStateReceiver extends BroadcastReceiver {
	
	/**
	 * False until the first matching broadcast arrives, whatever the real network state is.
	 */
	private static Boolean connected = false;
	private static HttpResult networkInfo = null;
	private static BroadcastReceiver activeReceiver;

	public static Boolean isConnected() {
		return connected;
	}

	/**
	 * Listeners are never removed, and one added twice is notified twice.
	 */
	private static ArrayList listeners = new ArrayList();

	public static void addListener(NetworkChangeListener listener) {
		if (listeners == null)
			listeners = new ArrayList();
		System.out.println(".............DHNetChangeServer : " + listener);
		listeners.add(listener);
	}

	private void notifyListeners() {
		for (int i = 0; i < listeners.size(); i++) {
			NetworkChangeListener listener = (NetworkChangeListener) listeners.get(i);
			if (listener != null) {
				if (DHNetworkStateReceiver.isConnected()){
					listener.onConnected(networkInfo);
				}else{
					listener.onDisconnected();
				}
			}
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activeReceiver = this;
		if (intent.getAction().equalsIgnoreCase(ConnectivityManager.CONNECTIVITY_ACTION)
				|| intent.getAction().equalsIgnoreCase("dh.android.net.conn.CONNECTIVITY_CHANGE")) {
			Log.i("DHNetworkStateReceiver.this", "网络状态改变.");
			if (!TimeFormatter.isNetworkConnected(context)) {
				Toast.makeText(context,"没有网络连接.",Toast.LENGTH_LONG).show();
				Log.i("DHNetworkStateReceiver.this", "没有网络连接.");
				connected = false;
			} else {
				Toast.makeText(context,"网络连接成功.",Toast.LENGTH_LONG).show();
				Log.i("DHNetworkStateReceiver.this", "网络连接成功.");
				// Refreshed only on connect, so after a disconnect it still holds the previous
				// info.
				networkInfo = TimeFormatter.getNetworkInfo(context);
				connected = true;				
			}
			notifyListeners();
		}
	}

}

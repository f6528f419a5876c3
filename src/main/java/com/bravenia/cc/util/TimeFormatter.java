/*
 * Formats a countdown as HTML with red numbers. It also reads the active network through
 * ConnectivityManager, both for the connected check and for an HttpResult, which is null when no
 * network is active.
 */
package com.bravenia.cc.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Countdown text for the product screens, and the network state for DHNetworkStateReceiver. */
public class TimeFormatter {

	/** Remaining time as HTML: days, hours, minutes and seconds, the numbers in red. */
	public static String formatRemaining(long millis) {
		// Negative times count as zero. For example, 90061000 ms is 90061 s, which gives 1 day, 1
		// hour, 1 minute and 1 second, each shown as "01".
		long seconds = Math.max(0, millis) / 1000;
		long days = seconds / 86400;
		long hours = seconds % 86400 / 3600;
		long minutes = seconds % 3600 / 60;
		return red(days) + "天" + red(hours) + "时" + red(minutes) + "分" + red(seconds % 60) + "秒";
	}

	private static String red(long value) {
		// Pads values below 10 to two digits; larger values, such as 120 days, print in full.
		return "<font color=\"#d81e06\">" + (value < 10 ? "0" : "") + value + "</font>";
	}

	public static boolean isNetworkConnected(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	public static HttpResult getNetworkInfo(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info == null ? null
				: new HttpResult(info.getTypeName(), info.getType() == ConnectivityManager.TYPE_WIFI);
	}

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return manager == null ? null : manager.getActiveNetworkInfo();
	}
}

/*
 * Measures wall-clock time from construction or the last reset and logs end time, start time and
 * their difference in milliseconds at error level.
 */
package com.bravenia.cc.util;

import android.util.Log;

import java.util.Date;

/**
 * 
 * 测试开始时间和结束时间
 * 
 */
public class StopWatch {
	Date startTime;

	public StopWatch() {
		reset();
	}

	public void reset() {
		startTime = new Date();
	}

	/**
	 * msg is not written to the log, and the start is not reset, so repeated calls all measure
	 * from the same start.
	 */
	public void logElapsed(String msg) {

		Date endTime = new Date();
		Long t = endTime.getTime();
		Long v = startTime.getTime();
		long s = t - v;
		Log.e("结束时间：====", (new StringBuilder())
				.append(endTime.getTime()).append("开始时间：====")
				.append(startTime.getTime()).toString());

		Log.e("相差时间：========", (new StringBuilder()).append(s).append("+/")
				.toString());

	}
}

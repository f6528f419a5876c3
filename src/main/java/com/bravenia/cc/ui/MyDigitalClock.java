/*
 * A ClockTextView subclass that keeps a 12- or 24-hour format string up to date by watching system
 * settings through a ContentObserver. While attached, it owns a Handler and a CountdownRunnable
 * that runs at once; detaching removes those callbacks and unregisters the observer. endTime and
 * clockListener are only stored here, through their setters. formatDuration turns a number of
 * seconds into days, hours, minutes and seconds.
 */
package com.bravenia.cc.ui;

import android.content.Context;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.util.AttributeSet;

import java.util.Calendar;

public class MyDigitalClock extends ClockTextView {

	Calendar calendar;
	private String timeFormat;
	long endTime;
	public static long lastUpdateTime;
	private DigitalClockSettingsObserver settingsObserver;
	Runnable tickRunnable;
	Handler handler;
	boolean detached;

	// 回调监听
	ExpiryListener clockListener;

	public MyDigitalClock(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MyDigitalClock(Context context) {
		super(context);
		init(context);
	}

	/**
	 * 将秒换算为 天 小时 分 秒
	 * @param paramLong
	 * @return
	 */
	public static Spanned formatDuration(long paramLong) {
		StringBuffer localStringBuffer = new StringBuffer();
		// For example, 90061 seconds gives 1 day, 1 hour, 1 minute and 1 second, shown as
		// 1天01小时01分钟01秒.
		long l1 = paramLong / 86400L;
		long l2 = paramLong % 86400L / 3600L;
		long l3 = paramLong % 86400L % 3600L / 60L;
		long l4 = paramLong % 86400L % 3600L % 60L;
		String str1 = String.valueOf(l1);
		String str2 = padTwoDigits(String.valueOf(l2));
		String str3 = padTwoDigits(String.valueOf(l3));
		String str4 = padTwoDigits(String.valueOf(l4));
		localStringBuffer.append(str1).append("天").append(str2).append("小时")
				.append(str3).append("分钟").append(str4).append("秒");
		// The text holds no tags, so the Spanned carries plain text.
		return Html.fromHtml(localStringBuffer.toString());
	}
	

	/**
	 * 如果数字只有一位  加0
	 */
	private static String padTwoDigits(String paramString) {
		// Only a one-character string gets the leading zero; any longer string is returned
		// unchanged.
		switch (paramString.length()) {
		default:
			break;
		case 1:
			paramString = "0" + paramString;
		}
		return paramString;
	}

	/**
	 * 跟新时间格式  24或者 12
	 */
	final void updateFormat() {
		boolean bool = get24HourMode();
		if (bool == true)
			timeFormat = "k:mm";
		else
			timeFormat = "h:mm aa";

	}

	/**
	 * 初始化时间
	 * @param context
	 */
	private void init(Context context) {
		// The constructor registers an observer; detaching unregisters it and sets the field to
		// null, so a later attach registers a new one.
		if (calendar == null)
			calendar = Calendar.getInstance();
		// 监听设置改变
		settingsObserver = new DigitalClockSettingsObserver(this);
		// 注册数据库对象监听器
		getContext()
				.getContentResolver()
				.registerContentObserver(
						Settings.System.CONTENT_URI,
						true, // 监听子URI
						settingsObserver); // 新时间格式设置
		this.updateFormat(); // 根据格式设置 显示时间
	}

	/**
	 * 获取当前时间格式  24 或者 12小时
	 * @return
	 */
	private boolean get24HourMode() {
		return DateFormat.is24HourFormat(this.getContext());
	}

	@Override
	protected void onAttachedToWindow() {
		// 在加入到窗口中的时候 标志绘制
		this.detached = false; 
		super.onAttachedToWindow();
		// A null observer means the view was detached before, so it must register again and
		// refresh the format.
		if (settingsObserver == null) {
			settingsObserver = new DigitalClockSettingsObserver(this);
			getContext().getContentResolver().registerContentObserver(
					Settings.System.CONTENT_URI, true, settingsObserver);
			this.updateFormat();
		}
		// A new Handler and runnable are made on every attach, and the first tick runs directly
		// instead of being posted.
		handler = new Handler(); 

		tickRunnable = new CountdownRunnable(this); // 将自身当成参数 传入继续更新显示
		// 更新计时器
		tickRunnable.run();
	}

	/**
	 * 分离窗体
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		this.detached = true;
		// This removes callbacks from the handler made on the last attach; the null check covers a
		// view that was never attached.
		if (handler != null) handler.removeCallbacks(tickRunnable);
		if (settingsObserver != null) {
			getContext().getContentResolver().unregisterContentObserver(settingsObserver);
			settingsObserver = null;
		}
	}

	
	
	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setClockListener(ExpiryListener clockListener) {
		this.clockListener = clockListener;
	}
	

}

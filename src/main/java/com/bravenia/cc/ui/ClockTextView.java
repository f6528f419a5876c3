/*
 * Shows the current time of day and redraws it every second while attached to a window.
 * Construction registers a settings observer and picks the format. Attaching creates the handler
 * and starts the tick chain in ClockTickRunnable, which reads calendar, timeFormat, handler and
 * detached from this view. Detaching stops the chain and unregisters the observer, and a later
 * reattach registers it again.
 */
package com.bravenia.cc.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Calendar;

public class ClockTextView extends TextView
{
	/**
	 * Set on detach and read by the tick runnable, and by onAttachedToWindow to decide whether the
	 * observer needs registering again.
	 */
	boolean detached = false;
	private ClockSettingsObserver settingsObserver;
	Handler handler;
	Runnable tickRunnable;
	Calendar calendar;
	String timeFormat;

	public ClockTextView(Context context)
	{
		super(context);
		this.init(context);
	}

	public ClockTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.init(context);
	}

	void updateFormat()
	{
		if (this.get24HourMode())
		{
			this.timeFormat = "k:mm:ss";
		}
		else
		{
			this.timeFormat = "h:mm:ss aa";
		}
		return;
	}

	private void init(Context context)
	{
		if (this.calendar == null)
		{
			this.calendar = Calendar.getInstance();
		}
		ClockSettingsObserver localobj = new ClockSettingsObserver(this);
		this.settingsObserver = localobj;
		ContentResolver contentResolver = this.getContext().getContentResolver();
		Uri logUri = Settings.System.CONTENT_URI;
		boolean notifyForDescendents = true;
		contentResolver.registerContentObserver(logUri, notifyForDescendents, settingsObserver);
		this.updateFormat();
	}

	private boolean get24HourMode()
	{
		return DateFormat.is24HourFormat(this.getContext());
	}

	@Override
	protected void onAttachedToWindow()
	{
		if (this.detached)
		{
			// Needed only after a detach, because the constructor already registered once and
			// onDetachedFromWindow unregisters.
			this.getContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this.settingsObserver);
			this.updateFormat();
		}
		this.detached = false;
		super.onAttachedToWindow();
		// A fresh handler and runnable per attach; run() draws at once and schedules the next tick
		// itself.
		Handler localHandler = new android.os.Handler();
		this.handler = localHandler;
		Runnable localRunnable = new ClockTickRunnable(this);
		this.tickRunnable = localRunnable;
		this.tickRunnable.run();
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		// The pending tick is removed, and this flag stops any tick from posting itself.
		this.detached = true;
		this.handler.removeCallbacks(this.tickRunnable);
		this.getContext().getContentResolver().unregisterContentObserver(this.settingsObserver);
	}

}

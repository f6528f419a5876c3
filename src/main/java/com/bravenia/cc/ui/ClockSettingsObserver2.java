package com.bravenia.cc.ui;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Refreshes MyDigitalClock's format when a system setting changes, on the creating thread's
 * handler.
 */
class ClockSettingsObserver2 extends ContentObserver 
{
	final MyDigitalClock clock;
	public ClockSettingsObserver2(MyDigitalClock clock)
    {
		super(new Handler());
		this.clock = clock;
    }
	@Override
	public void onChange(boolean selfChange)
    {
		clock.updateFormat();
    }

}

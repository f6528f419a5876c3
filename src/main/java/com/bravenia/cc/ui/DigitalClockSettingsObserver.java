/*
 * Recomputes a MyDigitalClock's format whenever any system setting changes, with callbacks
 * delivered on the constructing thread's handler.
 */
package com.bravenia.cc.ui;

import android.database.ContentObserver;
import android.os.Handler;

class DigitalClockSettingsObserver extends ContentObserver 
{
	final MyDigitalClock clock;
	public DigitalClockSettingsObserver(MyDigitalClock clock)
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

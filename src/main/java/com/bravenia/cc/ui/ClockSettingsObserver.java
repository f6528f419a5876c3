/*
 * Reacts to any change in system settings by making the owning clock recompute its time format.
 */
package com.bravenia.cc.ui;

import android.database.ContentObserver;
import android.os.Handler;

class ClockSettingsObserver extends ContentObserver
{
	final ClockTextView clock;

	public ClockSettingsObserver(ClockTextView clock)
	{
		super(new Handler());
		this.clock = clock;
	}

	@Override
	public void onChange(boolean selfChange)
	{
		clock.updateFormat();
		return;
	}

}

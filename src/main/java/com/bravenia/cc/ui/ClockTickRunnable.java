/*
 * One tick of ClockTextView: it formats the current time into the view, then reschedules for the
 * next whole uptime second, and stops once the view is detached.
 */
package com.bravenia.cc.ui;

import android.os.SystemClock;
import android.text.format.DateFormat;

import java.util.Calendar;

class ClockTickRunnable implements Runnable
{
	final ClockTextView clock;

	ClockTickRunnable(ClockTextView clock)
	{
		this.clock = clock;
	}

	@Override
	public void run()
	{
		if (clock.detached)
		{
			return;
		}
		else
		{
			Calendar calendar1 = clock.calendar;
			long l1 = System.currentTimeMillis();
			calendar1.setTimeInMillis(l1);
			String s = clock.timeFormat;
			Calendar calendar = clock.calendar;
			CharSequence charsequence = DateFormat.format(s, calendar);
			clock.setText(charsequence);
			clock.invalidate();
			long l2 = SystemClock.uptimeMillis();
			// Aligns to the next second boundary: at uptime 12345 ms, 1000 - 345 = 655, so the
			// next run is at 13000.
			long l3 = 1000L - l2 % 1000L;
			long l4 = l2 + l3;
			clock.handler.postAtTime(clock.tickRunnable, l4);
			return;
		}
	}

}

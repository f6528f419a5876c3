/*
 * One tick of a MyDigitalClock countdown toward endTime. It shows the remaining time, fires
 * onExpiring in the second exactly 300 before the end, shows 00:00:00 at zero or below, and
 * reschedules at the next whole uptime second.
 */
package com.bravenia.cc.ui;

import android.os.SystemClock;

class CountdownRunnable implements Runnable 
{
	final MyDigitalClock clock;
	CountdownRunnable(MyDigitalClock clock)
    {
		this.clock = clock;
    }
    @Override
    public void run()
    {
		if(clock.detached)return;
		long l1 = System.currentTimeMillis();
		if((l1 / 1000)==((clock.endTime / 1000))-300)
		{
			clock.clockListener.onExpiring();
		}
		// Whole seconds left, truncated and stored in a static field: 2500 ms gives 2.
		MyDigitalClock.lastUpdateTime = clock.endTime - l1;
		MyDigitalClock.lastUpdateTime /= 1000;
		System.err.println("oooo"+ MyDigitalClock.lastUpdateTime+"gg"+l1);
		if ((MyDigitalClock.lastUpdateTime) == 0)
		{
			 clock.setText("00:00:00");
			clock.onDetachedFromWindow();
			
		}
		else if ((MyDigitalClock.lastUpdateTime) < 0)
		{
			 clock.setText("00:00:00");
			clock.onDetachedFromWindow();
		}
		else
		{
			CharSequence tt2 = MyDigitalClock.formatDuration(MyDigitalClock.lastUpdateTime);
			clock.setText(tt2);
		}
		clock.invalidate();
		
		long l2 = SystemClock.uptimeMillis();
		long l3 = 1000 - l2 % 1000;
		long l4 = l2 + l3;
		clock.handler.postAtTime(clock.tickRunnable, l4);
	}

}

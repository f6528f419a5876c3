/*
 * Polls a scrolled row every 5 ms after a touch ends, until its horizontal offset holds still,
 * then snaps it through the listener.
 */
package com.bravenia.cc.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ScrollHandler extends Handler {
	final ScrollTouchListener listener;

	ScrollHandler(ScrollTouchListener aDLscrolltouch) {
		this.listener = aDLscrolltouch;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		View scrollview = (View) msg.obj;
		if (msg.what == listener.messageWhat) {
			// Stops once two polls see the same scrollX: with last 0 and current 40 it reposts and
			// stores 40, and at the next poll at 40 it calls snapScroll.
			if (listener.lastScrollX == scrollview.getScrollX()) {
				listener.snapScroll(scrollview);
			} else {
				listener.handler.sendMessageDelayed(listener.handler.obtainMessage(listener.messageWhat, scrollview), 5L);
				listener.lastScrollX = scrollview.getScrollX();
			}
		}
	}
}

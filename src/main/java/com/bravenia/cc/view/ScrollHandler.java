package com.bravenia.cc.view;

import android.os.Handler;

class ScrollHandler extends Handler implements Runnable {
    final WheelBase owner;

    ScrollHandler(WheelBase wheel) {
        owner = wheel;
    }

    /**
     * Re-posts itself while owner.scrolling is set, then calls onScrollEnd exactly once.
     */
    @Override
    public void run() {
	// keep polling until the wheel has stopped scrolling
	if (owner.scrolling)
            post(this);
        else
	    owner.onScrollEnd();
    }
}

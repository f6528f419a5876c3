/*
 * Lets the wheel's pending layout run as a Runnable, for example when posted.
 */
package com.bravenia.cc.view;

class LayoutRunnable implements Runnable {
    final AbstractWheel wheel;
    
    LayoutRunnable(AbstractWheel wheel) {
        this.wheel = wheel;
    }
    
    @Override
    public void run() {
    	  wheel.performPendingLayout();
    }
}

/*
 * Sends 61 what-0 messages, one second apart, to the activity's handler. That is one tick per
 * count from 60 down to 1, plus the tick that finds 0.
 */
package com.bravenia.cc.bravenia;

class CountdownRunnable implements Runnable {
	
	final BindMobileHandler handler;
	
	CountdownRunnable(BindMobileHandler h) {
		handler = h;
	}
	
	public void run() {
		for (int i = 0; i < 61; i++) {  
			handler.activity.handler.sendEmptyMessage(0);  
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}  
	}
}

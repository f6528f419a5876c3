/*
 * Timer task that clears TabHost_Activity's static exitPending flag when it runs.
 */
package com.bravenia.app;

import java.util.TimerTask;

class ResetFlagTask extends TimerTask {
    final TabHost_Activity activity;
    ResetFlagTask(TabHost_Activity activity) {
		this.activity = activity;
	}

    public void run() {
        TabHost_Activity.exitPending=false;
    }
}

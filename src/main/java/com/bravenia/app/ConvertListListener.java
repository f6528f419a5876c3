/*
 * Activity callback for the convert list screen: it does nothing when ready and finishes the
 * activity on back.
 */
package com.bravenia.app;

import com.bravenia.cc.listener.ActivityCallback;

class ConvertListListener implements ActivityCallback {
    final ConvertList_Activity activity;
    ConvertListListener(ConvertList_Activity activity) {
		this.activity = activity;
	}

	public void onReady() {
    }

    public void onBack() {
        activity.finish();
    }
}

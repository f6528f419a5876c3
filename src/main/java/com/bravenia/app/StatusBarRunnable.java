/*
 * Measures the status bar height. It reads the visible display frame of the window's root view and
 * stores the frame's top offset in the application as the status bar height.
 */
package com.bravenia.app;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

class StatusBarRunnable implements Runnable {
    final Welcome_Activity activity;
    StatusBarRunnable(Welcome_Activity activity) {
		this.activity = activity;
	}

	public void run() {
        View rootView = ((Activity) activity.context).getWindow().getDecorView().getRootView();
        android.graphics.Rect rect = new android.graphics.Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        // the top of the visible frame is the status bar height
        Welcome_Activity.app.setStatusBarHeight(rect.top);
    }
}

/*
 * Click handler that sends a user whose statusCode is "-2" to Login_Activity. Otherwise it starts
 * TabHost_Activity with getTab 2, class "3" and the activityId as id.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

import com.bravenia.app.TabHost_Activity;
import com.bravenia.cc.bravenia.Login_Activity;

/**
 * Opens the tab page for this product, or the login page when not logged in.
 *
 */
class ProductSnatchTabListener implements View.OnClickListener {
	
	final ProductSnatch_Activity activity;
	
	ProductSnatchTabListener(final ProductSnatch_Activity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		if (activity.statusCode.equals("-2")) {
			Intent loginIntent = new Intent(activity.activityContext,Login_Activity.class);
			activity.startActivity(loginIntent);
		} else {
			Intent recommendIntent = new Intent(activity.activityContext,TabHost_Activity.class);
			recommendIntent.putExtra("getTab", 2);
			recommendIntent.putExtra("class", "3");
			recommendIntent.putExtra("id", activity.activityId);
			activity.startActivity(recommendIntent);
			// The snatch page finishes only after the tab page is started, so back does not return
			// to it. On the login branch the page stays open.
			activity.finish();
			
		}
	}
	
}

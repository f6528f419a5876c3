/*
 * Click handler that sends a user whose resultCode is "-2" to Login_Activity. Otherwise it starts
 * TabHost_Activity with getTab 2, class "6" and activeId as id, then finishes this page.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

import com.bravenia.app.TabHost_Activity;
import com.bravenia.cc.bravenia.Login_Activity;

/**
 * Starts TabHost_Activity for this product, or the login page when not logged in.
 */
class ProductSpecialTabListener implements View.OnClickListener {
	
	final ProductSpecial_Activity activity;
	
	ProductSpecialTabListener(final ProductSpecial_Activity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		if (activity.resultCode.equals("-2")) {			
			Intent loginIntent = new Intent(activity.context,Login_Activity.class);
			activity.startActivity(loginIntent);
		} else {
			Intent recommendIntent = new Intent(activity.context,TabHost_Activity.class);
			recommendIntent.putExtra("getTab", 2);
			recommendIntent.putExtra("class", "6");
			recommendIntent.putExtra("id", activity.activeId);
			activity.startActivity(recommendIntent);
			// Finishing the page only after startActivity removes it from the back stack. The
			// login branch leaves it open for the user's return.
			activity.finish();
		}
	}
}

/*
 * Click handler that opens SnatchItemRules with the extra "rule" set to "1". It reads only
 * activityContext from the activity and makes no login check.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

/**
 * Opens the snatch rules page.
 *
 */
class ProductSnatchRulesListener implements View.OnClickListener {
	
	final ProductSnatch_Activity activity;
	
	ProductSnatchRulesListener(final ProductSnatch_Activity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		Intent rulesIntent = new Intent(activity.activityContext,SnatchItemRules.class);
		rulesIntent.putExtra("rule", "1");
		activity.startActivity(rulesIntent);
	}
	
}

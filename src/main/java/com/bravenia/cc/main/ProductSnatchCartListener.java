/*
 * Click handler for the bidding list. When statusCode is "-2" it shows a toast and opens
 * Login_Activity. Otherwise it asks the activity for the first bidding page of its activityId.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

import com.bravenia.cc.bravenia.Login_Activity;
import com.bravenia.cc.common.ApiUrls;

/**
 * Loads the bidding list, or sends the user to log in first.
 *
 */
class ProductSnatchCartListener implements View.OnClickListener {
	
	final ProductSnatch_Activity activity;
	
	ProductSnatchCartListener(final ProductSnatch_Activity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		if (activity.statusCode.equals("-2")) {
			activity.showShortToast("用户未登陆，请先登陆！");
			
			Intent loginIntent = new Intent(activity.activityContext,Login_Activity.class);
			activity.startActivity(loginIntent);
		} else {
			// loadMoreFlag is set before the request so the activity's response handling sees "1".
			// The path sent is "1/<activityId>/1".
			activity.loadMoreFlag = "1";
			activity.request(ApiUrls.biddingUrl, 1, 2, "1" + "/" + activity.activityId + "/" + "1");
			
		}
		
	}
	
}

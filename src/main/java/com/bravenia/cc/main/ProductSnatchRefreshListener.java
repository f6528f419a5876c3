/*
 * Click handler that reloads the first bidding page for activityId. As in
 * ProductSnatchCartListener, it sets loadMoreFlag to "1" first, but it skips the login check.
 */
package com.bravenia.cc.main;

import android.view.View;

import com.bravenia.cc.common.ApiUrls;

/**
 * Reloads the bidding list.
 *
 */
class ProductSnatchRefreshListener implements View.OnClickListener {
	
	final ProductSnatch_Activity activity;
	
	ProductSnatchRefreshListener(final ProductSnatch_Activity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.loadMoreFlag = "1";
		activity.request(ApiUrls.biddingUrl, 1, 2, "1" + "/" + activity.activityId + "/" + "1");
		
	}
}

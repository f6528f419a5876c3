/*
 * Loads the next page of Shop_liftActivity's products. It hides the load-more button, increments
 * currentPage, sends the request and then shows the loading indicator.
 */
package com.bravenia.cc.main;

import android.view.View;

import com.bravenia.cc.common.ApiUrls;

class LiftPageLoadClickListener implements View.OnClickListener {

	final Shop_liftActivity activity;

	LiftPageLoadClickListener(Shop_liftActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.loadMoreLayout.setVisibility(View.GONE);
		activity.currentPage = activity.currentPage + 1;
		System.out.println("flag : " + activity.activeType);
		// activeType 0, set by the all-products tab, pages as shopId/sortId/page. Any nonzero
		// value uses mNewLocalPtUrl with shopId/page, so after page 1 the path ends in "/2".
		if (activity.activeType == 0) {
			activity.request(ApiUrls.mLocalProductUrl, 1, 10, activity.shopId
					+ "/" + activity.sortId + "/" + activity.currentPage);
		} else {
			activity.request(ApiUrls.mNewLocalPtUrl, 1, 10, activity.shopId
					+ "/"  + activity.currentPage);
		}

		activity.loadingLayout.setVisibility(View.VISIBLE);
	}

}

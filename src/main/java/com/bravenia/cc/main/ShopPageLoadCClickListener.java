/*
 * Requests the next page of the mBrandMdUrl listing for Shop_Activity, then hides the load-more
 * button and shows the loading indicator.
 */
package com.bravenia.cc.main;

import android.view.View;

import com.bravenia.cc.common.ApiUrls;

class ShopPageLoadCClickListener implements View.OnClickListener {

	final Shop_Activity activity;

	ShopPageLoadCClickListener(Shop_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		// Pairs with ShopFreeListClickListener, which uses the same URL and arguments; page 1 becomes
		// "12/2".
		activity.pageIndex = activity.pageIndex + 1;
		activity.request(ApiUrls.mBrandMdUrl, 1, 5, activity.shopId + "/"
				+ activity.pageIndex);
		activity.loadMoreLayout.setVisibility(View.GONE);
		activity.loadingLayout.setVisibility(View.VISIBLE);
	}

}

/*
 * Fetches the next page from mNewBrandProductUrl. pageIndex is incremented before it goes into the
 * shopId/page path, and then the load-more button is hidden and the loading indicator shown.
 */
package com.bravenia.cc.main;

import android.view.View;

import com.bravenia.cc.common.ApiUrls;

class ShopPageLoadAClickListener implements View.OnClickListener {

	final Shop_Activity activity;

	ShopPageLoadAClickListener(Shop_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.pageIndex = activity.pageIndex + 1;
		activity.request(ApiUrls.mNewBrandProductUrl, 1, 12, activity.shopId + "/"
				+ activity.pageIndex);
		activity.loadMoreLayout.setVisibility(View.GONE);
		activity.loadingLayout.setVisibility(View.VISIBLE);
	}

}

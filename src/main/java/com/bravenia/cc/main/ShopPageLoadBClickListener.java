/*
 * Next-page handler for mBrandHlUrl. pageIndex goes up by one first, so after page 1 the path is
 * shopId/2, and then the load-more button gives way to the loading indicator.
 */
package com.bravenia.cc.main;

import android.view.View;

import com.bravenia.cc.common.ApiUrls;

class ShopPageLoadBClickListener implements View.OnClickListener {

	final Shop_Activity activity;

	ShopPageLoadBClickListener(Shop_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.pageIndex = activity.pageIndex + 1;
		activity.request(ApiUrls.mBrandHlUrl, 1, 4, activity.shopId + "/"
				+ activity.pageIndex);
		activity.loadMoreLayout.setVisibility(View.GONE);
		activity.loadingLayout.setVisibility(View.VISIBLE);
	}

}

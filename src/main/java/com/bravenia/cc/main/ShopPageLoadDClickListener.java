package com.bravenia.cc.main;

import android.view.View;

import com.bravenia.cc.common.ApiUrls;

class ShopPageLoadDClickListener implements View.OnClickListener {

	final Shop_Activity activity;

	ShopPageLoadDClickListener(Shop_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		// Pairs with ShopSnatchListClickListener, which uses the same URL and arguments; after "12/1" it
		// requests "12/2".
		activity.pageIndex = activity.pageIndex + 1;
		activity.request(ApiUrls.mBrandDbUrl, 1, 6, activity.shopId + "/"
				+ activity.pageIndex);
		activity.loadMoreLayout.setVisibility(View.GONE);
		activity.loadingLayout.setVisibility(View.VISIBLE);
	}

}

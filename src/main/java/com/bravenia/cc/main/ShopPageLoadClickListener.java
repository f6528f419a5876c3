/*
 * Loads the next page of the sub-category products by incrementing pageIndex and requesting
 * shopId/categoryId/page from mBrandProductUrl, the path that BrandSubItemClickListener starts at
 * page 1.
 */
package com.bravenia.cc.main;

import android.view.View;

import com.bravenia.cc.common.ApiUrls;

class ShopPageLoadClickListener implements View.OnClickListener {

	final Shop_Activity activity;

	ShopPageLoadClickListener(Shop_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.pageIndex = activity.pageIndex + 1;
		activity.request(ApiUrls.mBrandProductUrl, 1, 11, activity.shopId + "/"
				+ activity.categoryId + "/" + activity.pageIndex);
		System.out.println("loading....");
		activity.loadMoreLayout.setVisibility(View.GONE);
		activity.loadingLayout.setVisibility(View.VISIBLE);
	}

}

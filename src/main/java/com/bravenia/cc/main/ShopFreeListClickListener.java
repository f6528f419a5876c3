/*
 * Sets activeType 3, resets pageIndex to 1 and requests page 1 of mBrandMdUrl for the shop;
 * ShopPageLoadCClickListener fetches the later pages.
 */
package com.bravenia.cc.main;

import android.view.View;

import com.bravenia.cc.common.ApiUrls;

class ShopFreeListClickListener implements View.OnClickListener {

	final Shop_Activity activity;

	ShopFreeListClickListener(Shop_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.activeType = 3;
		activity.pageIndex = 1;
		activity.request(ApiUrls.mBrandMdUrl, 1, 5, activity.shopId + "/"
				+ activity.pageIndex);
	}

}

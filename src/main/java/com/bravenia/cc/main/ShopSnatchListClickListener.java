/*
 * Switches the shop screen to its tab of type 4 and requests that list from page one.
 */
package com.bravenia.cc.main;

import android.view.View;

import com.bravenia.cc.common.ApiUrls;

class ShopSnatchListClickListener implements View.OnClickListener {

	final Shop_Activity activity;

	ShopSnatchListClickListener(Shop_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.activeType = 4;
		// Reset before the path is built, so shopId "12" sends "12/1".
		activity.pageIndex = 1;
		activity.request(ApiUrls.mBrandDbUrl, 1, 6, activity.shopId + "/"
				+ activity.pageIndex);
	}

}

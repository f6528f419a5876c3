/*
 * Switches Shop_Activity to the mBrandKjUrl listing: sets activeType 5, resets pageIndex to 1 and
 * requests "shopId/1".
 */
package com.bravenia.cc.main;

import android.view.View;

import com.bravenia.cc.common.ApiUrls;

class ShopBargainListClickListener implements View.OnClickListener {

	final Shop_Activity activity;

	ShopBargainListClickListener(Shop_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.activeType = 5;
		activity.pageIndex = 1;
		activity.request(ApiUrls.mBrandKjUrl, 1, 7, activity.shopId + "/"
				+ activity.pageIndex);
	}

}

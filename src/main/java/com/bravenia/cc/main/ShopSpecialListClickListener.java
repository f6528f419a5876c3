/*
 * Switches Shop_Activity to the mBrandTmUrl listing with activeType 6, restarting at pageIndex 1
 * and requesting "shopId/1".
 */
package com.bravenia.cc.main;

import android.view.View;

import com.bravenia.cc.common.ApiUrls;

class ShopSpecialListClickListener implements View.OnClickListener {

	final Shop_Activity activity;

	ShopSpecialListClickListener(Shop_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.activeType = 6;
		activity.pageIndex = 1;
		activity.request(ApiUrls.mBrandTmUrl, 1, 8, activity.shopId + "/"
				+ activity.pageIndex);
	}

}

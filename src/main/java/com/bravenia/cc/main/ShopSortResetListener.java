/*
 * Sets activeType 2 and restarts at page 1, requesting mBrandHlUrl with "shopId/1" and message
 * code 0x4. shopProducts and the tab colours are left untouched.
 */
package com.bravenia.cc.main;

import android.view.View;

import com.bravenia.cc.common.ApiUrls;

class ShopSortResetListener implements View.OnClickListener{
	final Shop_Activity activity;

	ShopSortResetListener(Shop_Activity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.activeType = 2;
		activity.pageIndex = 1;
		activity.request(ApiUrls.mBrandHlUrl, 1, 0x4, activity.shopId+"/"+activity.pageIndex);
	}
}

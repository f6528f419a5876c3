package com.bravenia.cc.main;

import android.view.View;

import com.bravenia.cc.common.ApiUrls;

class ShopTab4ClickListener implements View.OnClickListener {

	final Shop_Activity activity;

	ShopTab4ClickListener(Shop_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.activeType = 4;
		activity.pageIndex = 1;
		activity.request(ApiUrls.mBrandDbUrl, 1, 6, activity.shopId + "/"
				+ activity.pageIndex);
	}

}

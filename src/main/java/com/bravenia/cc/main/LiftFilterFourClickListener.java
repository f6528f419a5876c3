/*
 * Filter choice that shows topLayout, sets activeType 4, restarts at currentPage 1 and requests
 * mLocalDbUrl for the shop with the path "shopId/1".
 */
package com.bravenia.cc.main;

import android.view.View;

import com.bravenia.cc.common.ApiUrls;

class LiftFilterFourClickListener implements View.OnClickListener {

	final Shop_liftActivity activity;

	LiftFilterFourClickListener(Shop_liftActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.topLayout.setVisibility(View.VISIBLE);
		activity.activeType = 4;
		activity.currentPage = 1;
		activity.request(ApiUrls.mLocalDbUrl, 1, 4, activity.shopId
				+ "/" + activity.currentPage);

	}

}

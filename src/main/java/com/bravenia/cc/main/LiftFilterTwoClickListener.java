/*
 * Filter choice that shows topLayout, sets activeType 2, resets currentPage to 1 and requests
 * mLocalHlUrl with the path "shopId/1".
 */
package com.bravenia.cc.main;

import android.view.View;

import com.bravenia.cc.common.ApiUrls;

class LiftFilterTwoClickListener implements View.OnClickListener {

	final Shop_liftActivity activity;

	LiftFilterTwoClickListener(Shop_liftActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.topLayout.setVisibility(View.VISIBLE);
		activity.activeType = 2;
		activity.currentPage = 1;
		activity.request(ApiUrls.mLocalHlUrl, 1, 2, activity.shopId
				+ "/" + activity.currentPage);
	}

}

/*
 * Shows topLayout, switches activeType to 3, resets currentPage to 1 and requests page 1 of
 * mLocalMdUrl for the shop, giving the path "shopId/1".
 */
package com.bravenia.cc.main;

import android.view.View;

import com.bravenia.cc.common.ApiUrls;

class LiftFilterThreeClickListener implements View.OnClickListener {

	final Shop_liftActivity activity;

	LiftFilterThreeClickListener(Shop_liftActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.topLayout.setVisibility(View.VISIBLE);
		activity.activeType = 3;
		activity.currentPage = 1;
		activity.request(ApiUrls.mLocalMdUrl, 1, 3, activity.shopId
				+ "/" + activity.currentPage);
	}

}

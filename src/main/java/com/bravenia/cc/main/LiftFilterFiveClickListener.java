/*
 * Filter choice for Shop_liftActivity: shows topLayout, sets activeType 5, resets currentPage to 1
 * and requests mLocalKjUrl with the path "shopId/1".
 */
package com.bravenia.cc.main;

import android.view.View;

import com.bravenia.cc.common.ApiUrls;

class LiftFilterFiveClickListener implements View.OnClickListener {

	final Shop_liftActivity activity;

	LiftFilterFiveClickListener(Shop_liftActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.topLayout.setVisibility(View.VISIBLE);
		activity.activeType = 5;
		activity.currentPage = 1;
		activity.request(ApiUrls.mLocalKjUrl, 1, 5, activity.shopId
				+ "/" + activity.currentPage);

	}

}

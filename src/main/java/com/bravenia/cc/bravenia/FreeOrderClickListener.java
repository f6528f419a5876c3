/*
 * Sends the activity's orderId to activeBackMoneyUrl when the free-order confirm button is tapped.
 */
package com.bravenia.cc.bravenia;

import android.view.View;

import com.bravenia.cc.common.ApiUrls;

 class  FreeOrderClickListener implements View.OnClickListener{
	
	final FreeOrder_Activity activity;
	
	FreeOrderClickListener(FreeOrder_Activity a) {
		activity = a;
	}
	
	/**
	 * 点击免单确定时调用此action
	 */
	@Override
	public void onClick(View v) {
		activity.request(ApiUrls.activeBackMoneyUrl, 1, 1, activity.orderId);
	}

}

package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

import com.bravenia.cc.bravenia.Login_Activity;
import com.bravenia.cc.common.ApiUrls;

/**
 * Signs the user up for the activity at the product's cost, or asks to log in first.
 *
 */
class ProductSnatchBuyListener implements View.OnClickListener {
	
	final ProductSnatch_Activity activity;
	
	ProductSnatchBuyListener(final ProductSnatch_Activity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		if (activity.statusCode.equals("-2")) {
			activity.showShortToast("用户未登陆，请先登陆!");
			Intent loginIntent = new Intent(activity.activityContext,Login_Activity.class);
			activity.startActivity(loginIntent);
		} else {
			// Signs up with the current signUpType and the product's cost. After an offer has been
			// sent, signUpType is still "4".
			activity.request(ApiUrls.activityParticipationUrl, 2, 7, activity.buildEncryptedPayload(activity.signUpType, activity.product.getCost()));
		}
		
	}
	
}

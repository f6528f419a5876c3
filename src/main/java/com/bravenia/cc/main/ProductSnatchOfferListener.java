package com.bravenia.cc.main;

import android.view.View;
import android.widget.Toast;

import com.bravenia.cc.common.ApiUrls;

/**
 * Submits the price the user entered as a bid.
 *
 */
class ProductSnatchOfferListener implements View.OnClickListener {
	
	final ProductSnatch_Activity activity;
	
	ProductSnatchOfferListener(final ProductSnatch_Activity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		String offerString = activity.offerInput.getText().toString();
		// Only an empty field is rejected; any other text, numeric or not, is sent as the bid.
		if (offerString.equals("")) {
			Toast.makeText(activity.activityContext, "您没有出价", Toast.LENGTH_SHORT).show();
		} else {
			// signUpType stays "4" afterwards, so a later buy click reuses it.
			activity.signUpType = "4";
			/* set load more flag to "0" */
			activity.loadMoreFlag = "0";
			/* send the bid */
			activity.request(ApiUrls.activityParticipationUrl, 2, 1, activity.buildEncryptedPayload(activity.signUpType, offerString));
		}
		
	}
	
}

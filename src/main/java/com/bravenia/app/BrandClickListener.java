/*
 * Restarts the brand search on click: it resets the activity's page to 1, then posts the body from
 * buildRequestBody to the brand search URL, and the reply goes to the activity's requestHandler.
 */
package com.bravenia.app;

import android.view.View;

import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.http.HttpHelper;

class BrandClickListener implements View.OnClickListener {
    final BrandScreen_Activity activity;
    BrandClickListener(BrandScreen_Activity activity) {
		this.activity = activity;
	}

public void onClick(View view) {
        activity.page = 1;
        HttpHelper.startRequestWithContext(activity.application, ApiUrls.searchOrderBrandUrl, 1, activity.requestHandler, activity.context, new String[]{activity.buildRequestBody()});

    }
}

/*
 * Pull-to-refresh action: it resets to page 1 and re-requests keyword/1/sortType, with the reply
 * going to searchHandler, which replaces the list. It then turns pull-to-load back on and ends the
 * refresh indicator.
 */
package com.bravenia.app;

import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.http.HttpHelper;

class RefreshRunnable implements Runnable {
    final BrandSearch_Activity activity;
    RefreshRunnable(BrandSearch_Activity activity) {
		this.activity = activity;
	}

	public void run() {
        activity.page = 1;
        HttpHelper.startRequestWithContext(activity.application, ApiUrls.searchListUrl, 1, activity.searchHandler, activity.context, new String[]{activity.keyword+"/"+activity.page+"/"+activity.sortType});
        activity.listView.setPullLoadEnable(true);
        activity.stopRefreshing();
    }
}

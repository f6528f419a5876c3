/*
 * Loads the next page of search results while pages remain. tag holds the page count as text, and
 * the request path is keyword/page/sortType, with the reply going to dataHandler.
 */
package com.bravenia.app;

import android.view.Gravity;
import android.widget.Toast;

import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.http.HttpHelper;

class LoadMoreRunnable implements Runnable {
    final BrandSearch_Activity activity;
    LoadMoreRunnable(BrandSearch_Activity activity) {
		this.activity = activity;
	}

	public void run() {
        // A tag that is not numeric throws NumberFormatException here.
        if (activity.page < Integer.parseInt(activity.tag)) {
            activity.page += 1;

            HttpHelper.startRequestWithContext(activity.application, ApiUrls.searchListUrl, 1, activity.dataHandler, activity.context, new String[]{activity.keyword+"/"+activity.page+"/"+activity.sortType});

        } else {
            Toast toast = Toast.makeText(activity.context, "数据已全部加载完毕！",Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER,toast.getXOffset() / 2, toast.getYOffset() / 2);
            toast.show();
        }
        // Pull-to-load is switched off once the last page has been requested; for example, with
        // tag "3" and page 2, page becomes 3 and loading stops.
        if (activity.page == Integer.parseInt(activity.tag)) {
            activity.listView.setPullLoadEnable(false);
        }
        activity.stopRefreshing();
    }
}

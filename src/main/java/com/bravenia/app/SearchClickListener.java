/*
 * Starts a new search from the input box. It resets the sort order and sort buttons, saves the
 * history and shows a cancelable loading dialog. It then requests page 1 as keyword/page/sortType,
 * with the reply going to searchHandler.
 */
package com.bravenia.app;

import android.app.ProgressDialog;
import android.view.View;

import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.http.HttpHelper;

import java.util.HashMap;
import java.util.Map;

class SearchClickListener implements View.OnClickListener {
    final BrandSearch_Activity activity;
    SearchClickListener(BrandSearch_Activity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
        activity.sortType=0;
        activity.resetSortButtons();
        activity.saveSearchHistory();
        activity.keyword = activity.searchInput.getText().toString();
        // SearchResultHandler cancels this dialog when the reply arrives, so the dialog must exist
        // before the request is sent.
        activity.loadingDialog = ProgressDialog.show(activity.context, "", "请稍等，正在加载数据...", true, true);
        activity.pendingText = activity.searchInput.getText().toString().trim();
        Map map = new HashMap();
        activity.page = 1;
        map.put("keyword", activity.pendingText);
        map.put("page", activity.page + "");
        // keyword is the untrimmed input text and pendingText the trimmed copy; only keyword goes
        // into the request path.
        HttpHelper.startRequestWithContext(activity.application, ApiUrls.searchListUrl, 1, activity.searchHandler, activity.context, new String[]{activity.keyword+"/"+activity.page+"/"+activity.sortType});
    }
}

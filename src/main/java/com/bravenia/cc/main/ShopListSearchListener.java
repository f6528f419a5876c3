/*
 * Opens the search screen with request code 0. Its search_str result comes back from
 * SearchConfirmListener or SearchClearListener.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

/**
 * 搜索函数
 *
 */
class ShopListSearchListener implements View.OnClickListener{
	final ShopList_Activity activity;

	ShopListSearchListener(ShopList_Activity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(activity.context,ShopList_SearchActivity.class);
		activity.startActivityForResult(intent, 0);
	}

}

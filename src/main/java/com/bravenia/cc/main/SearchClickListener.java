/*
 * Runs a search when the search control is tapped. It stores the typed text in the activity's
 * keyWord, hides the soft keyboard and shows a toast. It then reloads the list for the current
 * listType at the current pageIndex. Each listType from 0 to 6 has its own loader; any other value
 * gets the toast and nothing else.
 */
package com.bravenia.cc.main;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchClickListener implements View.OnClickListener {

	final BrandProductList_Actitvty activity;

	SearchClickListener(BrandProductList_Actitvty activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.keyWord = activity.searchEdit.getText().toString();
		InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// Flag 0 hides the keyboard with no extra conditions.
		inputManager.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
		activity.showCenterToast("正在搜索中...");
		if (activity.listType == 0) {
			activity.loadFirstPage(activity.pageIndex);
		} else if (activity.listType == 1) {
			activity.loadOrderedProducts(activity.pageIndex);
		} else if (activity.listType == 2) {
			activity.loadRedemption(activity.pageIndex);
		} else if (activity.listType == 3) {
			activity.loadFree(activity.pageIndex);
		} else if (activity.listType == 4) {
			activity.loadSnatch(activity.pageIndex);
		} else if (activity.listType == 5) {
			activity.loadBargain(activity.pageIndex);
		} else if (activity.listType == 6) {
			activity.loadSpecial(activity.pageIndex);
		}
	}

}

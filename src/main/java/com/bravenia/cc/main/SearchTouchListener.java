/*
 * On every touch of the search box, reloads the comma-separated history from preferences and shows
 * it as a dropdown.
 */
package com.bravenia.cc.main;

import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

/** 
* 显示搜索记录
*/
class SearchTouchListener implements View.OnTouchListener{
	final ShopList_SearchActivity activity;
	
	SearchTouchListener(ShopList_SearchActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		// A threshold of 0 lets the dropdown appear before anything is typed.
		activity.searchEdit.setThreshold(0);
		SharedPreferences ref = activity.getSharedPreferences("search_strs", activity.MODE_PRIVATE);
		String search_strs = ref.getString("search", "");
		// With no history saved the string is empty, and split yields one empty entry.
		String[] data = search_strs.split(",");
		activity.historyAdapter = new ArrayAdapter<String>(activity.context, android.R.layout.simple_dropdown_item_1line, data);
		activity.searchEdit.setAdapter(activity.historyAdapter);
		activity.searchEdit.showDropDown();
		return false;
	}

}

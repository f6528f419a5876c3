/*
 * On every touch of the search box, it reloads the comma-separated history from the history_strs
 * preferences into a dropdown adapter and shows the dropdown. Returning false lets the touch
 * continue to the view's own handling.
 */
package com.bravenia.app;

import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

class SearchTouchListener implements View.OnTouchListener {
    final BrandSearch_Activity activity;
    SearchTouchListener(BrandSearch_Activity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View v, MotionEvent event) {
        activity.searchInput.setThreshold(0);
        SharedPreferences share = activity.getSharedPreferences("history_strs", 0);
        String string = share.getString("history", "");
        // An empty history still yields one empty entry, because splitting "" gives a one-element
        // array.
        String[] strs = string.split(",");
        activity.suggestAdapter = new ArrayAdapter(activity.context, android.R.layout.simple_dropdown_item_1line, strs);
        activity.searchInput.setAdapter(activity.suggestAdapter);
        activity.searchInput.showDropDown();
        return false;
    }
}

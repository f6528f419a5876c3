/*
 * Tapping a top-level category loads its children into Shop_Activity's sub-category list and moves
 * the red highlight in the top-level list to that row.
 */
package com.bravenia.cc.main;

import android.view.View;
import android.widget.AdapterView;

import com.bravenia.cc.entity.Brandshop_Sortone;

class BrandSortItemClickListener implements AdapterView.OnItemClickListener {

	final Shop_Activity activity;

	BrandSortItemClickListener(Shop_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView arg0, View arg1, int arg2,
			long arg3) {
		activity.childList = ((Brandshop_Sortone) activity.sortList.get(arg2)).getChildren();
		activity.classifyAdapter.notifyDataSetInvalidated();
		activity.classifyAdapter.setSelectedPosition(arg2);
		activity.subClassifyAdapter.notifyDataSetChanged();
		// The old adapter still points at the previous childList, so a fresh BrandSubAdapter over
		// the new list, with position 0 selected, replaces it.
		activity.subClassifyAdapter = new BrandSubAdapter(activity, activity.application,
				activity.childList, 0);
		activity.subClassifyList.setAdapter(activity.subClassifyAdapter);
	}
}

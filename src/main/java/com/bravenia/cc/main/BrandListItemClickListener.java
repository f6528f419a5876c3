/*
 * Handles a tap on the brand activity's second-level list: the tapped SubList's third-level
 * entries become thirdLists, the second-level adapter records the tapped position as selected, and
 * subCategoryList shows those entries.
 */
package com.bravenia.cc.main;

import android.view.View;
import android.widget.AdapterView;

import com.bravenia.cc.entity.SubList;

class BrandListItemClickListener implements AdapterView.OnItemClickListener {
	final BrandList_Activity activity;

	BrandListItemClickListener(BrandList_Activity brandList_Activity) {
		this.activity = brandList_Activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		System.out.println("position" + position);
		// position indexes subLists directly, so the rows must match subLists one to one.
		this.activity.thirdLists = ((SubList) this.activity.subLists
				.get(position)).getThridLists();
		this.activity.subListAdapter.notifyDataSetInvalidated();
		this.activity.subListAdapter.setSelectedPosition(position);
		// A new BrandThirdListAdapter is built for every tap instead of reusing the old adapter.
		activity.thirdListAdapter = new BrandThirdListAdapter(
				this.activity,
				activity.application, this.activity.thirdLists);
		this.activity.subCategoryList
		.setAdapter(this.activity.thirdListAdapter);
	}
}

package com.bravenia.cc.main;

import android.view.View;

/**
 * Resets the list to type 0 and page 1, then reloads it. pageIndex must be set before loadFirstPage,
 * because it is the page that loadFirstPage requests.
 */
class ResetClickListener implements View.OnClickListener {
	final BrandProductList_Actitvty activity;

	ResetClickListener(BrandProductList_Actitvty brandProductList_Actitvty) {
		this.activity = brandProductList_Actitvty;
	}

	@Override
	public void onClick(View v) {
		this.activity.highlightClassifyTab();
		this.activity.includeLayout.setVisibility(View.VISIBLE);
		this.activity.listType = 0;
		this.activity.pageIndex = 1;
		this.activity.updateCartView();
		this.activity.loadFirstPage(this.activity.pageIndex);
	}
}

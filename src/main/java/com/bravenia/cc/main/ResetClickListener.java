package com.bravenia.cc.main;

import android.view.View;

/**
 * Resets the list to type 0 and page 1, then reloads it. pageIndex must be set before loadPage,
 * because it is the page that gets requested.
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
		BrandProductList_Actitvty.loadPage(this.activity, this.activity.pageIndex);
	}
}

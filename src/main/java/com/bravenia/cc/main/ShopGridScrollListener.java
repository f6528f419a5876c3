package com.bravenia.cc.main;

import android.widget.AbsListView;

/**
 * Every scroll callback updates a static flag, so all ShopGrid_Fragment instances share it; state
 * changes are ignored.
 */
class ShopGridScrollListener implements AbsListView.OnScrollListener {
	
	final ShopGrid_Fragment fragment;
	
	ShopGridScrollListener(final ShopGrid_Fragment fragment) {
		this.fragment = fragment;
	}
	
	/* the flag is set only while the first item is at the top */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
		if (firstVisibleItem == 0) {
			ShopGrid_Fragment.initialized = true;
		} else {
			ShopGrid_Fragment.initialized = false;
		}
		
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}	
}

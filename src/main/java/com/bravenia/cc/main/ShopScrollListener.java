/*
 * Pins the shop page at fixedWidth. Once y reaches fixedWidth - 1 (e.g. 299 for 300), it sets
 * needReload and smooth-scrolls to exactly 300; below that, needReload is cleared.
 */
package com.bravenia.cc.main;

import com.bravenia.cc.ui.DhScrollView_Shop;
import com.bravenia.cc.ui.ScrollChangeListener;

class ShopScrollListener implements ScrollChangeListener{
	final ShopView_Activity activity;
	
	ShopScrollListener(ShopView_Activity activity){
		this.activity = activity;
	}

	@Override
	public void onScrollChanged(DhScrollView_Shop scrollView, int x, int y,
			int oldx, int oldy) {
		if(y >= (activity.fixedWidth - 1)){
			activity.needReload = true;
			scrollView.smoothScrollTo(0, activity.fixedWidth);
		}else{
			activity.needReload = false;
		}
	}

}

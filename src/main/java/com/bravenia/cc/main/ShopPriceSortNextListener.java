/*
 * Loads the next page of new-arrival products. pageIndex goes up first, so from page 1 it requests
 * "shopId/2" with message code 0xc, and the footer switches to loading.
 */
package com.bravenia.cc.main;

import android.view.View;

import com.bravenia.cc.common.ApiUrls;

class ShopPriceSortNextListener implements View.OnClickListener{
	final Shop_Activity activity;
	
	ShopPriceSortNextListener(Shop_Activity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.pageIndex = activity.pageIndex + 1;
		activity.request(ApiUrls.mNewBrandProductUrl, 1, 0xc, activity.shopId+"/"+activity.pageIndex);
		activity.loadMoreLayout.setVisibility(View.GONE);	
		activity.loadingLayout.setVisibility(View.VISIBLE);
	}
}

/*
 * Loads the next page of the current category. pageIndex is raised first, so shopId "12", category
 * "0" and page 1 request "12/0/2" with message code 0xb, and the footer shows loading.
 */
package com.bravenia.cc.main;

import android.view.View;

import com.bravenia.cc.common.ApiUrls;

class ShopSortPageNextListener implements View.OnClickListener{
	final Shop_Activity activity;
	
	ShopSortPageNextListener(Shop_Activity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.pageIndex = activity.pageIndex + 1;
		activity.request(ApiUrls.mBrandProductUrl, 1, 0xb, activity.shopId+"/"+activity.categoryId+"/"+activity.pageIndex);
		System.out.println("loading....");
		activity.loadMoreLayout.setVisibility(View.GONE);	
		activity.loadingLayout.setVisibility(View.VISIBLE);
	}

}

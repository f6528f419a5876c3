package com.bravenia.cc.main;

import android.view.View;

import com.bravenia.cc.common.ApiUrls;

class ShopPageNextListener implements View.OnClickListener{
	final Shop_Activity activity;

	ShopPageNextListener(Shop_Activity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Advances pageIndex before requesting it, and the reply comes back as 0x7.
		activity.pageIndex = activity.pageIndex + 1;
		activity.request(ApiUrls.mBrandKjUrl, 1, 0x7, activity.shopId+"/"+activity.pageIndex);
		activity.loadMoreLayout.setVisibility(View.GONE);	
		activity.loadingLayout.setVisibility(View.VISIBLE);
	}

}

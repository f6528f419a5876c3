package com.bravenia.cc.main;

import android.view.View;

import com.bravenia.cc.common.ApiUrls;

class ShopPageNextAltListener implements View.OnClickListener{
	final Shop_Activity activity;

	ShopPageNextAltListener(Shop_Activity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Advances pageIndex before requesting it, and the reply comes back as 0x8.
		activity.pageIndex = activity.pageIndex + 1;
		activity.request(ApiUrls.mBrandTmUrl, 1, 0x8, activity.shopId+"/"+activity.pageIndex);
		activity.loadMoreLayout.setVisibility(View.GONE);	
		activity.loadingLayout.setVisibility(View.VISIBLE);
	}

}

/*
 * Handles taps on the four filter tabs of the brand shop screen. Each tap recolours the labels,
 * marks one tab selected, and then either opens a popup or starts a fresh first-page product
 * request. Every branch sets all four tabButton selections and all label colours, so only one tab
 * shows as active afterwards. The Shop_Activity fields it resets (activeType, categoryId,
 * pageIndex, shopProducts) are the same ones the page-next listeners read when they ask for later
 * pages.
 */
package com.bravenia.cc.main;

import android.graphics.Color;
import android.view.View;

import com.bravenia.app.R;
import com.bravenia.cc.common.ApiUrls;

class BrandFilterClickListener implements View.OnClickListener{
	final Shop_Activity activity;

	BrandFilterClickListener(Shop_Activity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
				
		// Hidden up front for every tab, so a new request or popup starts without the load-more
		// footer.
		activity.loadMoreLayout.setVisibility(View.GONE);
		switch (view.getId()) {
		// Category tab: hides both product views and shows the popup built by initClassifyPopup
		// under the tapped tab. The product list is not cleared and no request is made here.
		case R.id.brand_spBtn1:
			activity.tabIcon.setBackgroundResource(R.drawable.redshaixuan);
			activity.classifyText.setTextColor(Color.RED);
			activity.allText.setTextColor(Color.rgb(0x53, 0x53, 0x53));
			activity.spAllText.setTextColor(Color.rgb(0x53, 0x53, 0x53));
			activity.newText.setTextColor(Color.rgb(0x53, 0x53, 0x53));
			activity.newPutawayText.setTextColor(Color.rgb(0x53, 0x53, 0x53));
			activity.activityText.setTextColor(Color.rgb(0x53, 0x53, 0x53));
			activity.actProductText.setTextColor(Color.rgb(0x53, 0x53, 0x53));
			
			activity.tabButton1.setSelected(true);
			activity.tabButton2.setSelected(false);
			activity.tabButton3.setSelected(false);
			activity.tabButton4.setSelected(false);	
			activity.listView.setVisibility(View.GONE);
			activity.gridView.setVisibility(View.GONE);
			activity.initClassifyPopup();
			activity.loadMoreLayout.setVisibility(View.GONE);
			activity.popupWindow.showAsDropDown(view,0,0);
			
			break;
		case R.id.brand_spBtn2:
			// All-products tab: the earlier products are dropped before the new first page is
			// asked for.
			activity.shopProducts.clear();
			activity.tabIcon.setBackgroundResource(R.drawable.maxshaixuan);
			activity.classifyText.setTextColor(Color.rgb(0x53, 0x53, 0x53));	
			activity.allText.setTextColor(Color.RED);
			activity.spAllText.setTextColor(Color.RED);
			activity.newText.setTextColor(Color.rgb(0x53, 0x53, 0x53));
			activity.newPutawayText.setTextColor(Color.rgb(0x53, 0x53, 0x53));
			activity.activityText.setTextColor(Color.rgb(0x53, 0x53, 0x53));
			activity.actProductText.setTextColor(Color.rgb(0x53, 0x53, 0x53));
			
			activity.tabButton1.setSelected(false);
			activity.tabButton2.setSelected(true);
			activity.tabButton3.setSelected(false);
			activity.tabButton4.setSelected(false);		
			activity.gridView.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.GONE);
			// Resets the filter to no category. With shopId "12" the request path becomes
			// "12/0/1", and ShopSortPageNextListener later continues with "12/0/2".
			activity.activeType = 0;
			activity.categoryId = "0";
			activity.pageIndex = 1;
			activity.request(ApiUrls.mBrandProductUrl, 1, 0x2, activity.shopId+"/"+activity.categoryId+"/"+activity.pageIndex);
			break;
		case R.id.brand_spBtn3:
			activity.shopProducts.clear();
			activity.tabIcon.setBackgroundResource(R.drawable.maxshaixuan);
			activity.classifyText.setTextColor(Color.rgb(0x53, 0x53, 0x53));	
			activity.allText.setTextColor(Color.rgb(0x53, 0x53, 0x53));
			activity.spAllText.setTextColor(Color.rgb(0x53, 0x53, 0x53));
			activity.newText.setTextColor(Color.RED);
			activity.newPutawayText.setTextColor(Color.RED);
			activity.activityText.setTextColor(Color.rgb(0x53, 0x53, 0x53));
			activity.actProductText.setTextColor(Color.rgb(0x53, 0x53, 0x53));
			
			activity.tabButton1.setSelected(false);
			activity.tabButton2.setSelected(false);
			activity.tabButton3.setSelected(true);
			activity.tabButton4.setSelected(false);	
			activity.gridView.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.GONE);
			// New-arrivals tab: activeType 7 and page 1. The path carries no category, e.g.
			// "12/1", and ShopPriceSortNextListener asks for the following pages from the same
			// URL.
			activity.activeType = 7;
			activity.pageIndex = 1;
			activity.request(ApiUrls.mNewBrandProductUrl, 1, 0x3, activity.shopId+"/"+activity.pageIndex);
			break;
		case R.id.brand_spBtn4:
			// Activity tab: shows the list view instead of the grid and opens the popup from
			// initDialogPopup. shopProducts and pageIndex are left as they were.
			activity.tabIcon.setBackgroundResource(R.drawable.maxshaixuan);
			activity.classifyText.setTextColor(Color.rgb(0x53, 0x53, 0x53));	
			activity.allText.setTextColor(Color.rgb(0x53, 0x53, 0x53));
			activity.spAllText.setTextColor(Color.rgb(0x53, 0x53, 0x53));
			activity.newText.setTextColor(Color.rgb(0x53, 0x53, 0x53));
			activity.newPutawayText.setTextColor(Color.rgb(0x53, 0x53, 0x53));
			activity.activityText.setTextColor(Color.RED);
			activity.actProductText.setTextColor(Color.RED);
			
			activity.tabButton1.setSelected(false);
			activity.tabButton2.setSelected(false);
			activity.tabButton3.setSelected(false);
			activity.tabButton4.setSelected(true);	
			activity.listView.setVisibility(View.VISIBLE);
			activity.gridView.setVisibility(View.GONE);
			activity.initDialogPopup();
			activity.popupWindow.showAsDropDown(view, 0, 0);
			break;
			

		}
	}
}

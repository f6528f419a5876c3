/*
 * Handles Shop_liftActivity's tab bar by switching on the tapped view's id. Each tab colors its
 * own texts red and the rest gray, swaps the filter icon and marks one of tabBtn1 to tabBtn4
 * selected. The classify tabs open the category popup. The all-products and new-products tabs
 * clear the products and request page 1, and the fourth tab opens the filter popup. The activeType
 * and currentPage set here are what LiftPageLoadClickListener reads to fetch later pages.
 */
package com.bravenia.cc.main;

import android.graphics.Color;
import android.view.View;

import com.bravenia.app.R;
import com.bravenia.cc.common.ApiUrls;

class LiftTabClickListener implements View.OnClickListener {

	final Shop_liftActivity activity;

	LiftTabClickListener(Shop_liftActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		// lift_classify runs the same steps as this branch. Both hide productList, productGrid and
		// topLayout before the popup appears.
		case R.id.brand_spIv: // 分类布局
			System.out.println("1-2 分类图标");
			activity.tabIcon.setBackgroundResource(R.drawable.redshaixuan);
			activity.classifyText.setTextColor(Color.RED);
			activity.allText.setTextColor(Color.rgb(83, 83, 83));
			activity.spAllText.setTextColor(Color.rgb(83, 83, 83));
			activity.newText.setTextColor(Color.rgb(83, 83, 83));
			activity.newPutawayText.setTextColor(Color.rgb(83, 83, 83));
			activity.activityText.setTextColor(Color.rgb(83, 83, 83));
			activity.actProductText.setTextColor(Color.rgb(83, 83, 83));
			activity.tabBtn1.setSelected(true);
			activity.tabBtn2.setSelected(false);
			activity.tabBtn3.setSelected(false);
			activity.tabBtn4.setSelected(false);
			activity.productList.setVisibility(View.GONE);
			activity.productGrid.setVisibility(View.GONE);
			activity.topLayout.setVisibility(View.GONE);
			// initClassifyPopup runs before popupWindow is read. The popup is anchored below the
			// tapped view with zero offsets.
			activity.initClassifyPopup();
			activity.popupWindow.showAsDropDown(arg0, 0, 0);
			break;
		case R.id.lift_spBtn1: // 分类布局
			// Unlike the icon branch, this one empties shopProducts and hides the paging views. It
			// leaves the visibility of productList, productGrid and topLayout unchanged.
			System.out.println("1-1 分类布局");
			activity.loadMoreLayout.setVisibility(View.GONE);
			activity.loadingLayout.setVisibility(View.GONE);
			// Invalidating gridAdapter right after clearing the shared list stops the grid from
			// drawing rows that no longer exist.
			activity.shopProducts.clear();
			activity.gridAdapter.notifyDataSetInvalidated();
			activity.tabIcon.setBackgroundResource(R.drawable.redshaixuan);
			activity.classifyText.setTextColor(Color.RED);
			activity.allText.setTextColor(Color.rgb(83, 83, 83));
			activity.spAllText.setTextColor(Color.rgb(83, 83, 83));
			activity.newText.setTextColor(Color.rgb(83, 83, 83));
			activity.newPutawayText.setTextColor(Color.rgb(83, 83, 83));
			activity.activityText.setTextColor(Color.rgb(83, 83, 83));
			activity.actProductText.setTextColor(Color.rgb(83, 83, 83));
			activity.tabBtn1.setSelected(true);
			activity.tabBtn2.setSelected(false);
			activity.tabBtn3.setSelected(false);
			activity.tabBtn4.setSelected(false);
			activity.initClassifyPopup();
			activity.popupWindow.showAsDropDown(arg0, 0, 0);
			break;
		case R.id.lift_classify: // 分类布局
			System.out.println("1-3 分类");
			activity.tabIcon.setBackgroundResource(R.drawable.redshaixuan);
			activity.classifyText.setTextColor(Color.RED);
			activity.allText.setTextColor(Color.rgb(83, 83, 83));
			activity.spAllText.setTextColor(Color.rgb(83, 83, 83));
			activity.newText.setTextColor(Color.rgb(83, 83, 83));
			activity.newPutawayText.setTextColor(Color.rgb(83, 83, 83));
			activity.activityText.setTextColor(Color.rgb(83, 83, 83));
			activity.actProductText.setTextColor(Color.rgb(83, 83, 83));
			activity.tabBtn1.setSelected(true);
			activity.tabBtn2.setSelected(false);
			activity.tabBtn3.setSelected(false);
			activity.tabBtn4.setSelected(false);
			activity.productList.setVisibility(View.GONE);
			activity.productGrid.setVisibility(View.GONE);
			activity.topLayout.setVisibility(View.GONE);
			activity.initClassifyPopup();
			activity.popupWindow.showAsDropDown(arg0, 0, 0);
			break;
		case R.id.lift_spBtn2: // 全部产品按钮的切换

			// Each product tab empties the list first, so the previous tab's products are gone
			// before the page-1 request goes out.
			activity.shopProducts.clear();
			activity.gridAdapter.notifyDataSetInvalidated();
	
			activity.tabIcon.setBackgroundResource(R.drawable.maxshaixuan);
			activity.classifyText.setTextColor(Color.rgb(83, 83, 83));
			activity.allText.setTextColor(Color.RED);
			activity.spAllText.setTextColor(Color.RED);
			activity.newText.setTextColor(Color.rgb(83, 83, 83));
			activity.newPutawayText.setTextColor(Color.rgb(83, 83, 83));
			activity.activityText.setTextColor(Color.rgb(83, 83, 83));
			activity.actProductText.setTextColor(Color.rgb(83, 83, 83));
			activity.tabBtn1.setSelected(false);
			activity.tabBtn2.setSelected(true);
			activity.tabBtn3.setSelected(false);
			activity.tabBtn4.setSelected(false);
			// 确定默认是这个全部
			activity.activeType = 0;
			// activeType 0 keeps LiftPageLoadClickListener on mLocalProductUrl with sortId; shop
			// "8" with sort "3" gives "8/3/1".
			activity.currentPage = 1;
			activity.request(ApiUrls.mLocalProductUrl, 1, 1, activity.shopId + "/"
					+ activity.sortId + "/" + activity.currentPage);

			break;
		case R.id.lift_spBtn3:

			activity.shopProducts.clear();
			activity.gridAdapter.notifyDataSetInvalidated();
	
			activity.tabIcon.setBackgroundResource(R.drawable.maxshaixuan);
			activity.classifyText.setTextColor(Color.rgb(83, 83, 83));
			activity.allText.setTextColor(Color.rgb(83, 83, 83));
			activity.spAllText.setTextColor(Color.rgb(83, 83, 83));
			activity.newText.setTextColor(Color.RED);
			activity.newPutawayText.setTextColor(Color.RED);
			activity.activityText.setTextColor(Color.rgb(83, 83, 83));
			activity.actProductText.setTextColor(Color.rgb(83, 83, 83));
			activity.tabBtn1.setSelected(false);
			activity.tabBtn2.setSelected(false);
			activity.tabBtn3.setSelected(true);
			activity.tabBtn4.setSelected(false);

			// activeType 1 sends later pages to mNewLocalPtUrl, the same URL and shopId/page path
			// requested here.
			activity.currentPage = 1;
			activity.activeType = 1;
			activity.request(ApiUrls.mNewLocalPtUrl, 1, 1, activity.shopId
					+ "/" + activity.currentPage);

			break;
		case R.id.lift_spBtn4:

			// This tab clears the products and shows productList instead of productGrid. It sends
			// no request of its own; it only opens the popup built by initFilterPopup.
			activity.shopProducts.clear();
			activity.gridAdapter.notifyDataSetInvalidated();
	
			activity.tabIcon.setBackgroundResource(R.drawable.maxshaixuan);
			activity.classifyText.setTextColor(Color.rgb(83, 83, 83));
			activity.allText.setTextColor(Color.rgb(83, 83, 83));
			activity.spAllText.setTextColor(Color.rgb(83, 83, 83));
			activity.newText.setTextColor(Color.rgb(83, 83, 83));
			activity.newPutawayText.setTextColor(Color.rgb(83, 83, 83));
			activity.activityText.setTextColor(Color.RED);
			activity.actProductText.setTextColor(Color.RED);
			activity.tabBtn1.setSelected(false);
			activity.tabBtn2.setSelected(false);
			activity.tabBtn3.setSelected(false);
			activity.tabBtn4.setSelected(true);

			activity.productList.setVisibility(View.VISIBLE);
			activity.productGrid.setVisibility(View.GONE);
			activity.initFilterPopup();
			activity.popupWindow.showAsDropDown(arg0, 0, 0);
			activity.topLayout.setVisibility(View.GONE);
			break;
		// Any other view id changes nothing.
		default:
			break;
		}
	}
}

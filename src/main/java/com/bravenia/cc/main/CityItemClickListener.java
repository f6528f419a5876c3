/*
 * Reloads the shop list for a city picked in the city popup, starting at page one with an empty
 * keyword.
 */
package com.bravenia.cc.main;

import android.view.View;
import android.widget.AdapterView;

import com.bravenia.cc.common.ApiUrls;

/**
 * 城市点击事件
 *
 */
class CityItemClickListener implements AdapterView.OnItemClickListener{
	final ShopList_Activity activity;

	CityItemClickListener(ShopList_Activity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
		    long arg3) {
		// selectedPosition is static, so the last chosen row is shared across instances. Tapping
		// that same row again does nothing and leaves the popup open.
		if(ShopList_Activity.selectedPosition!=position){
			activity.searchMode = 3;
			activity.cityName = activity.popupList.get(position).getCityArea_name();
			System.out.println("cityName: "+activity.cityName);
			// The keyword is sent empty and the first page is asked for.
			activity.page = 1;
			String strParam = activity.buildShopRequest(activity.industryId, activity.cityName, "", activity.page + "");
			activity.request(ApiUrls.shopListUrl2, 2, 0x1, strParam);
			ShopList_Activity.selectedPosition = position;
			activity.cityView.setText("地区("+activity.cityName+")▼");
			activity.popupWindow.dismiss();
		}
	}
}

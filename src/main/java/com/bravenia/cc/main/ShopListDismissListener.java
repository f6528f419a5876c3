/*
 * When the city popup closes, resets the area label to show the current cityName without the ▼
 * marker.
 */
package com.bravenia.cc.main;

import android.widget.PopupWindow;

class ShopListDismissListener implements PopupWindow.OnDismissListener{
	final ShopList_Activity activity;

	ShopListDismissListener(ShopList_Activity activity){
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.cityView.setText("地区("+activity.cityName+")");
	}

}

/*
 * Back button handler: finishing ShopList_Activity returns the user to the previous screen.
 */
package com.bravenia.cc.main;

import android.view.View;

/**
 * 返回按钮的单击事件
 *
 */
class ShopListBackListener implements View.OnClickListener{
	final ShopList_Activity activity;

	ShopListBackListener(ShopList_Activity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}

}

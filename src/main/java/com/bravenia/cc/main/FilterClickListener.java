/*
 * Calls showClassifyDialog first, then drops popupWindow below the tapped view, offset 100 by 35
 * pixels.
 */
package com.bravenia.cc.main;

import android.view.View;

class FilterClickListener implements View.OnClickListener {
	final BrandProductList_Actitvty activity;

	FilterClickListener(BrandProductList_Actitvty brandProductList_Actitvty) {
		this.activity = brandProductList_Actitvty;
	}

	@Override
	public void onClick(View v) {		
		this.activity.showClassifyDialog();
		this.activity.popupWindow.showAsDropDown(v, 100, 35);
	}
}

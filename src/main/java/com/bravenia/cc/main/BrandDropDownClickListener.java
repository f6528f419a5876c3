/*
 * Handles taps on the brand drop-down by calling the activity's showSpinnerMenu and then opening
 * its popupWindow directly below the tapped view with no offset.
 */
package com.bravenia.cc.main;

import android.view.View;

class BrandDropDownClickListener implements View.OnClickListener{

	final BrandProductList_Actitvty activity;

	BrandDropDownClickListener(BrandProductList_Actitvty activity) {
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.showSpinnerMenu();
		activity.popupWindow.showAsDropDown(v, 0, 0);
	}

}

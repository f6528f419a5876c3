/*
 * Click handler that opens ProductParmas with the activity's productParams array. It shows a toast
 * instead when the array's first entry is "0".
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

/**
 * product parameters; displays a list of characteristic attributes 
 */
class ProductSpecialParamsListener implements View.OnClickListener {
	
	final ProductSpecial_Activity activity;
	
	ProductSpecialParamsListener(final ProductSpecial_Activity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		// Only index 0 is tested, so the array must exist and hold at least one entry.
		if (activity.productParams[0].equals("0")) {
			activity.showShortToast("目前商品参数无内容！");
		} else {					
			Intent paramIntent = new Intent(activity.context,ProductParmas.class);
			paramIntent.putExtra("productparams", activity.productParams);
			activity.startActivity(paramIntent);			
		}			
	}
	
}

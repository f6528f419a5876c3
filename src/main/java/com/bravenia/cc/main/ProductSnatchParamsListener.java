/*
 * Click handler that opens ProductParmas with the activity's productParams array. When the array's
 * first entry is "0" it shows a toast instead.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

/**
 * product parameters; displays a list of characteristic attributes 
 *
 */
class ProductSnatchParamsListener implements View.OnClickListener {
	
	final ProductSnatch_Activity activity;
	
	ProductSnatchParamsListener(final ProductSnatch_Activity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		// Only element 0 is checked. The array must be non-null and non-empty, or this line
		// throws.
		if (activity.productParams[0].equals("0")) {
			activity.showShortToast("目前商品参数无内容！");
		} else {					
			Intent paramIntent = new Intent(activity.activityContext,ProductParmas.class);
			paramIntent.putExtra("productparams", activity.productParams);
			activity.startActivity(paramIntent);			

		}			
	}
	
}

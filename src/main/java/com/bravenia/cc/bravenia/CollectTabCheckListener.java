/*
 * Switches the activity's tab host between the "product" and "shop" tabs as the radio selection
 * changes. The checked radio is coloured red_bravenia and the other hint_bravenia.
 */
package com.bravenia.cc.bravenia;

import android.widget.RadioGroup;

import com.bravenia.app.R;

class CollectTabCheckListener implements RadioGroup.OnCheckedChangeListener {
	
	final CollectTab_Activity activity;
	
	CollectTabCheckListener(CollectTab_Activity a) {
		activity = a;
	}
	
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other checked id matches neither case, so neither the tab nor the colours change.
		switch (checkedId) {
		case R.id.radio_product:
			activity.tabHost.setCurrentTabByTag("product");
			activity.productRadio.setTextColor(activity.getResources().getColor(R.color.red_bravenia));
			activity.shopRadio.setTextColor(activity.getResources().getColor(R.color.hint_bravenia));
			break;
		case R.id.radio_shop:
			activity.tabHost.setCurrentTabByTag("shop");
			activity.shopRadio.setTextColor(activity.getResources().getColor(R.color.red_bravenia));
			activity.productRadio.setTextColor(activity.getResources().getColor(R.color.hint_bravenia));
			break;
		}

	}
}

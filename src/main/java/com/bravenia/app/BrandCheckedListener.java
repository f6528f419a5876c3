/*
 * Forwards each checked-state change of a compound button to the brand screen's updateChecked,
 * passing the button and its new state as given.
 */
package com.bravenia.app;

import android.widget.CompoundButton;

class BrandCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final BrandScreen_Activity activity;
    BrandCheckedListener(BrandScreen_Activity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.updateChecked(buttonView, isChecked);
    }
}

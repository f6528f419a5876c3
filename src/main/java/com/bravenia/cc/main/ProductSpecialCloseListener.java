/*
 * Click handler that finishes ProductSpecial_Activity, closing the page without a check or any
 * saved state.
 */
package com.bravenia.cc.main;

import android.view.View;

/**
 * Closes the page.
 *
 */
class ProductSpecialCloseListener implements View.OnClickListener {
	
	final ProductSpecial_Activity activity;
	
	ProductSpecialCloseListener(final ProductSpecial_Activity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.finish();
	}
	
}

/*
 * Calls the fragment's refreshData on every tap of the view it is attached to.
 */
package com.bravenia.cc.bravenia;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	
	final Bravenia_Fragment fragment;
	
	RefreshClickListener(Bravenia_Fragment f) {
		fragment = f;
	}
	
	public void onClick(View v) {
		fragment.refreshData();
	}
}

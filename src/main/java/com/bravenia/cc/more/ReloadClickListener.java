/*
 * Retry button handler: a tap makes the settings fragment check the network again and re-request
 * its brand list.
 */
package com.bravenia.cc.more;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

	final Setting_Fragment fragment;

	ReloadClickListener(Setting_Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loadData();
	}

}

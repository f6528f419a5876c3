/*
 * Tapping the swipe view's first inner child calls the list view's handleRelease.
 */
package com.bravenia.cc.adapter;

import android.view.View;

class CollectResetListener implements View.OnClickListener {
	final ProductCollectAdapter owner;
	CollectResetListener(ProductCollectAdapter owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		owner.listView.handleRelease();
	}
}

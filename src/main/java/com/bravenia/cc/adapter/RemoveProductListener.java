/*
 * Removes one favourite row on click. It starts a request through HttpHelper against
 * ApiUrls.deleteFavoriteUrl2 with the row's fid and the adapter's handler, then drops the product
 * from the adapter's list and redraws.
 */
package com.bravenia.cc.adapter;

import android.view.View;

import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.entity.Product;
import com.bravenia.cc.http.HttpHelper;

class RemoveProductListener implements View.OnClickListener {

	final CollectShopAdapter adapter;
	private final int position;

	RemoveProductListener(CollectShopAdapter adapterdetailed_overview_listview, final int i) {
		this.adapter = adapterdetailed_overview_listview;
		this.position = i;
	}

	@Override
	public void onClick(View v) {
		HttpHelper.startRequestWithContext(adapter.app, ApiUrls.deleteFavoriteUrl2, 1, adapter.handler, adapter.context,
				new String[] { ((Product) adapter.products.get(position)).getFid() });
		adapter.products.remove(position);
		// Resets to -1 the app-wide value that ScrollTouchListener.snapScroll sets to a row
		// position.
		adapter.app.setDensityState(-1);
		adapter.notifyDataSetChanged();
	}
}

/*
 * Deletes one favourite: sends its fid to the delete-favourite URL with the adapter's handler,
 * then removes the row locally and refreshes the list.
 */
package com.bravenia.cc.adapter;

import android.view.View;

import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.entity.Product;
import com.bravenia.cc.http.HttpHelper;

class CollectDeleteListener implements View.OnClickListener {
	private final int position;
	final ProductCollectAdapter owner;
	CollectDeleteListener(ProductCollectAdapter owner,int position){
		this.owner=owner;
		this.position=position;
	}
	@Override
	public void onClick(View v) {

		HttpHelper.startRequestWithContext(owner.app,
				ApiUrls.deleteFavoriteUrl, 1, owner.handler, owner.context,
						new String[]{((Product) owner.products.get(position)).getFid()});
				// Removing by index shifts later items down; notifyDataSetChanged rebinds every
				// row, so each listener gets its new position.
				owner.products.remove(position);
				owner.app.setDensityState(-1);
				owner.notifyDataSetChanged();
	}
}

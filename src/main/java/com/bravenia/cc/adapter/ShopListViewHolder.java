/*
 * Holds the icon, name and address views of one ShopListAdapter row, kept in the row's tag for
 * reuse.
 */
package com.bravenia.cc.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ShopListViewHolder {
	ImageView iconImage;
	TextView nameText;
	TextView addressText;
	final ShopListAdapter adapter;

	ShopListViewHolder(ShopListAdapter adapter) {
		this.adapter = adapter;
	}
}

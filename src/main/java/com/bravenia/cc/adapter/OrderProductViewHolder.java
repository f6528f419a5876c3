/*
 * Cached row views for OrderProductAdapter, filled once when a row is inflated and reused through
 * the view tag.
 */
package com.bravenia.cc.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class OrderProductViewHolder {
	ImageView image;
	TextView name;
	TextView member;
	TextView num;
	TextView attr;
	final OrderProductAdapter adapter;

	OrderProductViewHolder(OrderProductAdapter adapter) {
		this.adapter = adapter;
	}

}

/*
 * Holds the views of one CollectShopAdapter row: content area, icon, name, both prices, right-hand
 * area and the row's HorizontalScrollView; adapter is the creating adapter.
 */
package com.bravenia.cc.adapter;

import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ScrollItemHolder {
	public LinearLayout contentLayout;
	public ImageView icon;
	public TextView nameView;
	public TextView marketPriceView;
	public TextView memberPriceView;
	public RelativeLayout rightLayout;
	public HorizontalScrollView scrollView;
	final CollectShopAdapter adapter;

	ScrollItemHolder(CollectShopAdapter adapterdetailed_overview_listview) {
		this.adapter = adapterdetailed_overview_listview;
	}
}

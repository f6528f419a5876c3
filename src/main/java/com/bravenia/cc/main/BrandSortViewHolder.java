/*
 * Holds the three views of one top-level category row so that BrandSortAdapter can rebind a
 * recycled row without calling findViewById again.
 */
package com.bravenia.cc.main;

import android.widget.RelativeLayout;
import android.widget.TextView;

public class BrandSortViewHolder {

	final BrandSortAdapter adapter;

	public TextView title;
	public RelativeLayout colorLayout;
	public RelativeLayout brandLayout;

	public BrandSortViewHolder(BrandSortAdapter adapter) {
		this.adapter = adapter;
	}
}

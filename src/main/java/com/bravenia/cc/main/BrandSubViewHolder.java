/*
 * Caches the name text and row layout of one sub-category row so that BrandSubAdapter can rebind
 * recycled views.
 */
package com.bravenia.cc.main;

import android.widget.RelativeLayout;
import android.widget.TextView;

public class BrandSubViewHolder {

	final BrandSubAdapter adapter;

	public TextView title;
	public RelativeLayout threeLayout;

	public BrandSubViewHolder(BrandSubAdapter adapter) {
		this.adapter = adapter;
	}
}

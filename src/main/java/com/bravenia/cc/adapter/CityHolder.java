/*
 * Caches the views of one city row, so a recycled row skips findViewById; owner links back to the
 * adapter that created it.
 */
package com.bravenia.cc.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravenia.cc.ui.DhGridView;

/**
 * 城市列表Viewholder
 */
class CityHolder {
	TextView letterView;
	TextView nameView;
	DhGridView gridView;
	LinearLayout containerLayout;
	final CityAdapter owner;
	CityHolder(CityAdapter owner){
		this.owner=owner;
	}
}

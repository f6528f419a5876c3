package com.bravenia.cc.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views for SnatchNewListAdapter, found once at inflation and kept in the row's tag.
 */
class SnatchListViewHolder
{
	final SnatchNewListAdapter adapter;

	SnatchListViewHolder(SnatchNewListAdapter adapter)
	{
		this.adapter = adapter;
	}

	ImageView icon;
	TextView name;
	TextView label1;
	TextView label2;
	TextView label3;
	TextView value1;
	TextView value2;
	TextView value3;
	TextView value1Extra;
	TextView value3Extra;
}

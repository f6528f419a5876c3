package com.bravenia.cc.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views for SnatchListAdapter2, found once at inflation and kept in the row's tag.
 */
class SnatchListViewHolder
{
	final SnatchListAdapter2 adapter;

	SnatchListViewHolder(SnatchListAdapter2 adapter)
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

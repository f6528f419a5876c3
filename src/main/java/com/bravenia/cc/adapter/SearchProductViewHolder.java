package com.bravenia.cc.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views for SearchProductAdapter, found once at inflation and kept in the row's tag.
 */
class SearchProductViewHolder
{
	final SearchProductAdapter adapter;

	SearchProductViewHolder(SearchProductAdapter adapter)
	{
		this.adapter = adapter;
	}

	ImageView image;
	TextView title;
	TextView specialLabel;
	TextView memberPrice;
	TextView marketPrice;
	TextView memberLabel;
	TextView memberValue;
	TextView countLabel;
	TextView countValue;
	TextView time;
}

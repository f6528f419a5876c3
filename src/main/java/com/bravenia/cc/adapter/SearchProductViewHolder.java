package com.bravenia.cc.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views for a SearchProductAdapter item, kept as the row's tag.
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
	TextView countValue;
	TextView countLabel;
	TextView time;
}

/*
 * Keeps the looked-up views of one ConvertSingleAdapter row so a recycled row reuses them; owner
 * is the adapter that built it.
 */
package com.bravenia.cc.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ConvertSingleHolder
{
	ImageView icon;
	TextView nameView;
	TextView memberPriceView;
	TextView marketPriceView;
	TextView percentView;
	final ConvertSingleAdapter owner;
	RelativeLayout rightLayout;
	RelativeLayout bottomLayout;

	ConvertSingleHolder(ConvertSingleAdapter aDLAdapter)
	{
		this.owner = aDLAdapter;
	}
}

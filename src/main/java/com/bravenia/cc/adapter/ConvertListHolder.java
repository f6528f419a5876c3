/*
 * Caches the views of one ConvertListAdapter row so a recycled row need not look them up again;
 * owner is the adapter that created it.
 */
package com.bravenia.cc.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ConvertListHolder
{
	ImageView icon;
	TextView nameView;
	TextView memberEpView;
	TextView marketPriceView;
	TextView percentView;
	final ConvertListAdapter owner;
	RelativeLayout rightLayout;
	RelativeLayout bottomLayout;

	ConvertListHolder(ConvertListAdapter aDLAdapter)
	{
		this.owner = aDLAdapter;
	}
}

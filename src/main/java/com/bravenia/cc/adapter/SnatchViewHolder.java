/*
 * Caches the views of one snatch row for SnatchAdapter, which builds it when item_snatchlistadpter
 * is inflated and stores it as the row view's tag.
 */
package com.bravenia.cc.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SnatchViewHolder
{

	final SnatchAdapter adapter;

	SnatchViewHolder(SnatchAdapter bargainlistadapter)
	{
		adapter = bargainlistadapter;
	}
ImageView image;
TextView title;
TextView memberPrice;
TextView currentOffer;
TextView applyPoint;
TextView time;
RelativeLayout layout;
}

/*
 * Caches the image, title, price, offer, apply-point, time and layout views of one row, and holds
 * a reference to the BargainListAdapter it was created for.
 */
package com.bravenia.cc.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SnatchOtherViewHolder
{

	final BargainListAdapter adapter;

	SnatchOtherViewHolder(BargainListAdapter bargainlistadapter)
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

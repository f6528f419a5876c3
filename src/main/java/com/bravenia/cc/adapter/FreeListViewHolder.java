/*
 * Caches one free-list row's widgets so FreeListAdapter looks them up once per inflated view: an
 * image, a title, two label and value pairs, time texts, a bottom layout, and the action and
 * success buttons.
 */
package com.bravenia.cc.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class FreeListViewHolder {

	final FreeListAdapter adapter;
	
	FreeListViewHolder(FreeListAdapter adapter) {
		this.adapter = adapter;
	}
	

	ImageView imageView;

	TextView titleView;

	TextView myBidLabel;
	TextView myBidView;

	TextView latestBidLabel;
	TextView latestBidView;

	TextView timeView;

	RelativeLayout bottomLayout;

	TextView timeBottomView;

	Button actionButton;
	Button successButton;

}

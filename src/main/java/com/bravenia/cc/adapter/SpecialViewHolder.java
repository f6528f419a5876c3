/*
 * Caches the eight views of one special-offer row for SpecialAdapter, which fills it when
 * item_speciallist is inflated and keeps it as the row view's tag.
 */
package com.bravenia.cc.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SpecialViewHolder
{

	final SpecialAdapter adapter;

	SpecialViewHolder(SpecialAdapter specialadapter)
	{
		adapter = specialadapter;
	}

	ImageView image;
	TextView title;
	TextView marketPrice;
	TextView memberPrice;
	TextView time;
	TextView points;
	ImageView cartButton;
	RelativeLayout layout;

}

/*
 * Caches the views of one brand product row, from the image to the two inner layouts.
 * BrandProductAdapter looks them up only when a row is first inflated, and afterwards reads them
 * back from the view tag.
 */
package com.bravenia.cc.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class BrandProductViewHolder
{

	final BrandProductAdapter adapter;

	BrandProductViewHolder(BrandProductAdapter brandproductadpter)
	{
		adapter = brandproductadpter;
	}

	ImageView image;
	TextView title;
	TextView marketPrice;
	TextView memberPrice;
	TextView points;
	ImageView cartButton;
	RelativeLayout listLayout;
	RelativeLayout bottomLayout;
}

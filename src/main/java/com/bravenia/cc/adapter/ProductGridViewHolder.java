/*
 * Row views for ProductGridAdapter, kept in the row's tag so recycled grid cells skip
 * findViewById.
 */
package com.bravenia.cc.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ProductGridViewHolder
{
	ImageView productImage;
	ImageView logoImage;
	LinearLayout itemLayout;
	LinearLayout imageLayout;
	TextView valueText;
	TextView priceText;
}

/*
 * Holds one favourites row's views: the swipe scroll view, the delete area, the tappable row, and
 * the icon and text views that getView fills.
 */
package com.bravenia.cc.adapter;

import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CollectItemHolder {
	final ProductCollectAdapter owner;
	CollectItemHolder(ProductCollectAdapter owner){
		this.owner=owner;
	}
	public	HorizontalScrollView scrollView;
	public LinearLayout itemLayout;
	public RelativeLayout rowLayout;
	public ImageView icon;
	public TextView name;
	public TextView price;
	public TextView sales;
	public TextView type;
	public TextView text;
}

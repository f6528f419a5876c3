/*
 * Caches the icon, title and arrow views of one brand row for BrandAdapter, which stores it as the
 * row view's tag.
 */
package com.bravenia.cc.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class BrandViewHolder{
	final BrandAdapter adapter;
	ImageView icon;
	TextView title;
	ImageView arrow;
	public BrandViewHolder(BrandAdapter brandAdapter) {
		adapter = brandAdapter;
	}
	
	
	
}

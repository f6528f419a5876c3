/*
 * Caches one LocalAdapter row's image, name and number views so the row can be rebound without
 * calling findViewById again.
 */
package com.bravenia.cc.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * adapter本地列表holder
 * 
 */
public class LocalHolder {

	final LocalAdapter adapter;
	ImageView image;
	TextView nameText;
	TextView numberText;

	public LocalHolder(LocalAdapter adapter) {
		this.adapter = adapter;
	}
}

/*
 * Holds the image and the two text views of one MainBrandGridAdapter cell so the cell can be
 * rebound without looking its views up again.
 */
package com.bravenia.cc.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class BrandGridHolder {

	final MainBrandGridAdapter adapter;
	ImageView image;
	TextView titleText;
	TextView subtitleText;

	BrandGridHolder(MainBrandGridAdapter adapter) {
		this.adapter = adapter;
	}
}

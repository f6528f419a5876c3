/*
 * Caches the image and title views of one MainBrandAdapter cell and is stored as that cell's view
 * tag.
 */
package com.bravenia.cc.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class BrandHolder {

	final MainBrandAdapter adapter;
	ImageView image;
	TextView titleText;

	BrandHolder(MainBrandAdapter adapter) {
		this.adapter = adapter;
	}
}

/*
 * Keeps one hot-city row's text view as the tag of that row's view.
 */
package com.bravenia.cc.adapter;

import android.widget.TextView;

class HotCityHolder {

	final HotCityAdapter adapter;
	TextView cityText;

	HotCityHolder(HotCityAdapter adapter) {
		this.adapter = adapter;
	}
}

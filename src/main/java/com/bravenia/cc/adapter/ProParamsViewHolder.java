/*
 * Row view references for ProParamsAdapter, stored in each row's tag so recycled rows skip
 * findViewById.
 */
package com.bravenia.cc.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class ProParamsViewHolder {
	LinearLayout paramLayout;
	TextView paramText;
	final ProParamsAdapter adapter;

	ProParamsViewHolder(ProParamsAdapter adapter) {
		this.adapter = adapter;
	}
}

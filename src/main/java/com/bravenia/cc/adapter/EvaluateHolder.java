/*
 * Holds an EvaluateAdapter row's views so recycled rows skip the lookups; owner is the creating
 * adapter.
 */
package com.bravenia.cc.adapter;

import android.widget.RatingBar;
import android.widget.TextView;

class EvaluateHolder
{
	TextView userNameView;
	TextView contentView;
	RatingBar ratingBar;
	TextView timeView;
	final EvaluateAdapter owner;

	EvaluateHolder(EvaluateAdapter aDLAdapter)
	{
		this.owner = aDLAdapter;
	}
}

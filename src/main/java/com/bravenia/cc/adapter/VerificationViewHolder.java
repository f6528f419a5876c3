/*
 * Cached views of one OrderVerificationAdapter row, including its verify button, filled in getView
 * when the row is inflated and stored as its tag for reuse.
 */
package com.bravenia.cc.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

@SuppressWarnings("unused")
class VerificationViewHolder
{
	ImageView image;
	TextView name;
	TextView member;
	TextView num;
	TextView time;
	TextView integral;
	TextView price;
	Button payButton;
	final OrderVerificationAdapter adapter;

	VerificationViewHolder(OrderVerificationAdapter adapter)
	{
		this.adapter = adapter;
	}
}

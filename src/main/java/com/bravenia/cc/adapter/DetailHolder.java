/*
 * Holds one DetailListAdapter row's views for reuse on recycling, with owner naming the adapter
 * that made it.
 */
package com.bravenia.cc.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

class DetailHolder
{
	RelativeLayout countLayout;
	TextView toWhereView;
	TextView statusView;
	TextView moneyOrPointView;
	TextView timeView;
	final DetailListAdapter owner;

	DetailHolder(DetailListAdapter aDLAdapter)
	{
		this.owner = aDLAdapter;
	}
}

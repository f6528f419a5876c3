/*
 * Holds the time and points TextViews of one bidding-history row, kept as the row view's tag by
 * BiddingHistoryAdapter.
 */
package com.bravenia.cc.adapter;

import android.widget.TextView;

class BiddingHistoryViewHolder
{

	final BiddingHistoryAdapter adapter;

	BiddingHistoryViewHolder(BiddingHistoryAdapter bargainlistadapter)
	{
		adapter = bargainlistadapter;
	}
	TextView time;
	TextView points;

}

/*
 * Holds references to the views of one order row for OrderListAdapter; the view fields start null
 * and are assigned from outside, and only the owning adapter is set here.
 */
package com.bravenia.cc.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class OrderViewHolder
{ 
	TextView titleView;
	TextView timeView;
	TextView priceView;
	TextView marketPriceView;
	TextView stateView;
	TextView statusView;
	TextView countView;
	LinearLayout bottomLayout;
	LinearLayout topLayout;
	RelativeLayout leftLayout;
	RelativeLayout rightLayout;
	Button payButton;
	Button cancelButton;
	final OrderListAdapter adapter;

	OrderViewHolder(OrderListAdapter adapter)
	{
		this.adapter=adapter;
	}

}

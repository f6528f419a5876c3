/*
 * Caches the title view and the layout of one ThirdListAdapter row so recycled rows are rebound
 * without new lookups.
 */
package com.bravenia.cc.main;

import android.widget.RelativeLayout;
import android.widget.TextView;

public class ThirdListViewHolder {
    final ThirdListAdapter adapter;
    public RelativeLayout threeLayout;
    public TextView titleView;

    public ThirdListViewHolder(ThirdListAdapter thirdlistadapter) {
        adapter = thirdlistadapter;
    }
}

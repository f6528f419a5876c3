/*
 * Holds the title view and the two RelativeLayouts of one SubListAdapter row; it is stored as that
 * row's tag so recycled views skip the lookups.
 */
package com.bravenia.cc.main;

import android.widget.RelativeLayout;
import android.widget.TextView;

public class SubListViewHolder {
    public RelativeLayout colorLayout;
    public RelativeLayout brandLayout;
    final SubListAdapter adapter;
    public TextView titleView;

    public SubListViewHolder(SubListAdapter sublistadapter) {
        adapter = sublistadapter;
    }
}

/*
 * Caches a sort row's name text, background layout and sized layout, so ShopLiftSortAdapter can
 * rebind recycled rows without looking them up again.
 */
package com.bravenia.cc.main;

import android.widget.RelativeLayout;
import android.widget.TextView;

public class ShopLiftSortViewHolder {
    final ShopLiftSortAdapter adapter;

    public TextView nameText;

    public RelativeLayout colorLayout;

    public RelativeLayout brandLayout;

    public ShopLiftSortViewHolder(ShopLiftSortAdapter shoplifsortadapter) {
        adapter = shoplifsortadapter;
    }
}

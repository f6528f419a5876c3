/*
 * Keeps the name text and sized layout found once per inflated sub-category row, so recycled rows
 * skip findViewById.
 */
package com.bravenia.cc.main;

import android.widget.RelativeLayout;
import android.widget.TextView;

public class ShopLiftChildViewHolder {
    final ShopLiftChildAdapter adapter;

    public TextView textView;

    public RelativeLayout layout;

    public ShopLiftChildViewHolder(ShopLiftChildAdapter shoplifchildadapter) {
        adapter = shoplifchildadapter;
    }
}

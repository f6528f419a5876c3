/*
 * Holds the views of one list row together with the BrandListAdapter that created it.
 */
package com.bravenia.cc.main;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 列表项视图持有类
 */
public class ProductItemHolder {
    public RelativeLayout itemLayout;
    public RelativeLayout contentLayout;

    public TextView titleView;

    /**
     * The adapter this holder belongs to, set once in the constructor.
     */
    final BrandListAdapter owner;

    public ProductItemHolder(BrandListAdapter bla) {
        this.owner = bla;
    }
}

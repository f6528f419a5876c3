/*
 * Applies sort option "1" to the product list. It greys the given layout with the light grey
 * (240,240,240), sets orderBy to "1" and reloads at the current pageIndex.
 */
package com.bravenia.cc.main;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

class BrandProductSortOneClickListener implements View.OnClickListener {
    final BrandProductList_Actitvty activity;

    private final RelativeLayout layout;

    BrandProductSortOneClickListener(BrandProductList_Actitvty brandproductlist_actitvty,
            RelativeLayout relativelayout) {
        activity = brandproductlist_actitvty;
        layout = relativelayout;
    }

    @Override
    public void onClick(View view) {
        // Only this option's layout is recoloured here, so any layout greyed by an earlier sort
        // click stays grey.
        layout.setBackgroundColor(Color.rgb(240, 240, 240));
        activity.orderBy = "1";
        activity.loadOrderedProducts(activity.pageIndex);
    }
}

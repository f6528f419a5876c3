/*
 * Sets the product list to mode 4 and loads the snatch listing at the current pageIndex, not page
 * 1. It then refreshes the cart view and dismisses the filter popup.
 */
package com.bravenia.cc.main;

import android.view.View;

class BrandProductFilterFourClickListener implements View.OnClickListener {
    final BrandProductList_Actitvty activity;

    BrandProductFilterFourClickListener(BrandProductList_Actitvty brandproductlist_actitvty) {
        activity = brandproductlist_actitvty;
    }

    @Override
    public void onClick(View view) {
        activity.listType = 4;
        activity.loadSnatch(activity.pageIndex);
        activity.updateCartView();
        activity.popupWindow.dismiss();
    }
}

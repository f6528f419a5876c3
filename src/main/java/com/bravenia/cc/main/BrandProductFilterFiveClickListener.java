/*
 * Sets the product list to mode 5 and loads the bargain listing at the current pageIndex. It then
 * refreshes the cart view and dismisses the filter popup, which must be non-null.
 */
package com.bravenia.cc.main;

import android.view.View;

class BrandProductFilterFiveClickListener implements View.OnClickListener {
    final BrandProductList_Actitvty activity;

    BrandProductFilterFiveClickListener(BrandProductList_Actitvty brandproductlist_actitvty) {
        activity = brandproductlist_actitvty;
    }

    @Override
    public void onClick(View view) {
        activity.listType = 5;
        activity.loadBargain(activity.pageIndex);
        activity.updateCartView();
        activity.popupWindow.dismiss();
    }
}

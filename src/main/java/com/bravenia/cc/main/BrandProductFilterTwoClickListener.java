/*
 * Sets mode 2 and loads the redemption listing at the current pageIndex, then refreshes the cart
 * view. It dismisses the filter popup last, which must be non-null.
 */
package com.bravenia.cc.main;

import android.view.View;

class BrandProductFilterTwoClickListener implements View.OnClickListener {
    final BrandProductList_Actitvty activity;

    BrandProductFilterTwoClickListener(BrandProductList_Actitvty brandproductlist_actitvty) {
        activity = brandproductlist_actitvty;
    }

    @Override
    public void onClick(View view) {
        activity.listType = 2;
        activity.loadRedemption(activity.pageIndex);
        activity.updateCartView();
        activity.popupWindow.dismiss();
    }
}

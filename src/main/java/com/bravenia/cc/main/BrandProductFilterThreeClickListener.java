/*
 * Sets mode 3 and loads the free listing for the current pageIndex, then refreshes the cart view.
 * The filter popup is dismissed last and must exist.
 */
package com.bravenia.cc.main;

import android.view.View;

class BrandProductFilterThreeClickListener implements View.OnClickListener {
    final BrandProductList_Actitvty activity;

    BrandProductFilterThreeClickListener(BrandProductList_Actitvty brandproductlist_actitvty) {
        activity = brandproductlist_actitvty;
    }

    @Override
    public void onClick(View view) {
        activity.listType = 3;
        activity.loadFree(activity.pageIndex);
        activity.updateCartView();
        activity.popupWindow.dismiss();
    }
}

/*
 * Shows the included layout, switches to mode 6 and loads the special listing at the current
 * pageIndex. It then refreshes the cart view and dismisses the filter popup, which must be
 * non-null here.
 */
package com.bravenia.cc.main;

import android.view.View;

class BrandProductFilterSixClickListener implements View.OnClickListener {
    final BrandProductList_Actitvty activity;

    BrandProductFilterSixClickListener(BrandProductList_Actitvty brandproductlist_actitvty) {
        activity = brandproductlist_actitvty;
    }

    @Override
    public void onClick(View view) {
        activity.includeLayout.setVisibility(View.VISIBLE);
        activity.listType = 6;
        activity.loadSpecial(activity.pageIndex);
        activity.updateCartView();
        activity.popupWindow.dismiss();
    }
}

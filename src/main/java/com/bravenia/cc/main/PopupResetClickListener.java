/*
 * On click, highlights the sort tab, hides the include layout and resets the order to "0" and the
 * page to 1. It then builds the brand popup and shows it below the tapped view.
 */
package com.bravenia.cc.main;

import android.view.View;

class PopupResetClickListener implements View.OnClickListener {
    final BrandProductList_Actitvty activity;

    PopupResetClickListener(BrandProductList_Actitvty brandproductlist_actitvty) {
        activity = brandproductlist_actitvty;
    }

    @Override
    public void onClick(View view) {
        activity.highlightSortTab();
        activity.includeLayout.setVisibility(View.GONE);
        activity.orderBy = "0";
        activity.pageIndex = 1;
        activity.showBrandDialog();
        // This relies on showBrandDialog leaving activity.popupWindow non-null.
        activity.popupWindow.showAsDropDown(view, 0, 0);
    }
}

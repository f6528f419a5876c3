/*
 * Switches the product list to shop type "2" when that entry is picked from the shop-type popup.
 * It closes the popup, relabels the spinner, clears the search hint, and reloads page 1 of
 * whichever list mode is active.
 */
package com.bravenia.cc.main;

import android.view.View;

class BrandProductLocalClickListener implements View.OnClickListener {
    final BrandProductList_Actitvty activity;

    BrandProductLocalClickListener(BrandProductList_Actitvty brandproductlist_actitvty) {
        activity = brandproductlist_actitvty;
    }

    @Override
    public void onClick(View view) {
        // The popup may be null or already hidden, so it is dismissed only when one is showing.
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
        activity.spinnerText.setText("本地生活");
        activity.searchEdit.setHint("");
        activity.shopType = "2";
        // Mode 0 is the category listing, so level and categoryId go back to "0" and page 1 is
        // loaded without a category filter.
        if (activity.listType == 0) {
            activity.highlightClassifyTab();
            activity.pageIndex = 1;
            activity.level = "0";
            activity.categoryId = "0";
            activity.loadFirstPage(activity.pageIndex);
        } else if ((activity.listType == 2)
                || (activity.listType == 3)
                || (activity.listType == 4)
                || (activity.listType == 5)
                || (activity.listType == 6)) {
            activity.highlightSortTab();
            activity.pageIndex = 1;
            if (activity.listType == 2) {
                activity.loadRedemption(activity.pageIndex);
            } else if (activity.listType == 3) {
                activity.loadFree(activity.pageIndex);
            } else if (activity.listType == 4) {
                activity.loadSnatch(activity.pageIndex);
            } else if (activity.listType == 5) {
                activity.loadBargain(activity.pageIndex);
            } else if (activity.listType == 6) {
                activity.loadSpecial(activity.pageIndex);
            }
        }
    }
}

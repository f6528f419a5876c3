/*
 * Toggles the popup of BrandProductList_Actitvty, calling highlightAreaTab in both cases. If the
 * popup is showing, it is dismissed and the field cleared. Otherwise the list type is set to 1 and
 * the page to 1, the sort popup is built and dropped below the tapped view, and the include layout
 * is shown.
 */
package com.bravenia.cc.main;

import android.view.View;

class PopupToggleClickListener implements View.OnClickListener {
    final BrandProductList_Actitvty activity;

    PopupToggleClickListener(BrandProductList_Actitvty brandproductlist_actitvty) {
        activity = brandproductlist_actitvty;
    }

    @Override
    public void onClick(View view) {
        activity.highlightAreaTab();
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
            // Clearing the reference sends the next click into the open branch, which rebuilds the
            // popup through showSortDialog.
            activity.popupWindow = null;
        } else {
            activity.listType = 1;
            activity.pageIndex = 1;
            activity.showSortDialog();
            activity.popupWindow.showAsDropDown(view, 0, 0);
            activity.includeLayout.setVisibility(View.VISIBLE);
        }
    }
}

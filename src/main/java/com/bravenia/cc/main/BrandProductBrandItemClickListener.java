/*
 * When a brand row is tapped, rebuilds the category popup for that brand's id and drops it down
 * below the tapped row.
 */
package com.bravenia.cc.main;

import android.view.View;
import android.widget.AdapterView;

import com.bravenia.cc.entity.MainBrand;

class BrandProductBrandItemClickListener implements AdapterView.OnItemClickListener {
    final BrandProductList_Actitvty activity;

    BrandProductBrandItemClickListener(BrandProductList_Actitvty brandproductlist_actitvty) {
        activity = brandproductlist_actitvty;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view,
            int i, long l) {
        String s = ((MainBrand) activity.mainBrands.get(i)).getId();
        System.out.println((new StringBuilder(" id ")).append(s).toString());
        // The parsed value is discarded, but a non-numeric id throws NumberFormatException here,
        // before any popup is touched.
        Integer.parseInt(s);
        // Any showing popup is dismissed and cleared. The next statement dereferences popupWindow
        // with no null check, so showCategoryDialog must leave a new one set.
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
            activity.popupWindow = null;
        }
        activity.showCategoryDialog(s);
        // The popup is offset 100 px right and 35 px down from the anchor row's bottom-left
        // corner.
        activity.popupWindow.showAsDropDown(view, 100, 35);
    }
}

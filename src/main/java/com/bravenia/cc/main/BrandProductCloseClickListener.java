/*
 * Closes the product list screen when its close control is clicked, by finishing the owning
 * activity.
 */
package com.bravenia.cc.main;

import android.view.View;

class BrandProductCloseClickListener implements View.OnClickListener {
    final BrandProductList_Actitvty activity;

    BrandProductCloseClickListener(BrandProductList_Actitvty brandproductlist_actitvty) {
        activity = brandproductlist_actitvty;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

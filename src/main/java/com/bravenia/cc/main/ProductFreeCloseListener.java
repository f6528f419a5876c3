/*
 * Back button handler for the free product page: a click finishes ProductFree_Activity and returns
 * to the previous screen.
 */
package com.bravenia.cc.main;

import android.view.View;

/**
 * 产品详情返回
 */
class ProductFreeCloseListener implements View.OnClickListener {
    final ProductFree_Activity activity;

    ProductFreeCloseListener(ProductFree_Activity localPD) {
        activity = localPD;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * Back button handler for the snatch product page: a click finishes ProductSnatch_Activity,
 * closing that page.
 */
package com.bravenia.cc.main;

import android.view.View;

/**
 * 产品详情监听返回
 */
class ProductSnatchCloseListener implements View.OnClickListener {
    final ProductSnatch_Activity activity;

    ProductSnatchCloseListener(ProductSnatch_Activity localPD) {
        activity = localPD;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

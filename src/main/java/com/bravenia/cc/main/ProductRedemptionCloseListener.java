/*
 * Back button handler for the redemption product page: a click finishes ProductRedemption_Activity
 * and does nothing else.
 */
package com.bravenia.cc.main;

import android.view.View;

/**
 * 产品详情监听返回按钮
 */
class ProductRedemptionCloseListener implements View.OnClickListener {
    final ProductRedemption_Activity activity;

    ProductRedemptionCloseListener(ProductRedemption_Activity localPD) {
        activity = localPD;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

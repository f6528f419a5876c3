/*
 * Restarts the shop screen on the mLocalTmUrl listing. It shows the top bar, sets activeType 6,
 * resets currentPage to 1, and requests "shopId/1" with arguments 1 and 6.
 */
package com.bravenia.cc.main;

import android.view.View;

import com.bravenia.cc.common.ApiUrls;

class ShopLiftReloadClickListener implements View.OnClickListener {
    final Shop_liftActivity activity;

    ShopLiftReloadClickListener(Shop_liftActivity shop_liftactivity) {
        activity = shop_liftactivity;
    }

    @Override
    public void onClick(View view) {
        activity.topLayout.setVisibility(View.VISIBLE);
        // Because 6 is not 0, a later next-page tap asks the new-product URL for shopId/page
        // rather than including sortId.
        activity.activeType = 6;
        activity.currentPage = 1;
        activity.request(ApiUrls.mLocalTmUrl, 1, 6, (new StringBuilder(String.valueOf(activity.shopId))).append("/")
                .append(activity.currentPage).toString());
    }
}

/*
 * Fetches the next page of the mLocalTmUrl listing for the shop. It hides the load-more bar,
 * advances currentPage, and requests shopId/page with arguments 1 and 6 while the loading bar
 * shows.
 */
package com.bravenia.cc.main;

import android.view.View;

import com.bravenia.cc.common.ApiUrls;

class ShopLiftRefreshSixClickListener implements View.OnClickListener {
    final Shop_liftActivity activity;

    ShopLiftRefreshSixClickListener(Shop_liftActivity shop_liftactivity) {
        activity = shop_liftactivity;
    }

    @Override
    public void onClick(View view) {
        activity.loadMoreLayout.setVisibility(View.GONE);
        // Incremented before building the path, so with shopId 12 and currentPage 2 the argument
        // becomes "12/3".
        activity.currentPage = 1 + activity.currentPage;
        activity.request(ApiUrls.mLocalTmUrl, 1, 6, (new StringBuilder(String.valueOf(activity.shopId))).append("/")
                .append(activity.currentPage).toString());
        activity.loadingLayout.setVisibility(View.VISIBLE);
    }
}

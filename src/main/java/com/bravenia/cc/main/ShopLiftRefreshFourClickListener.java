/*
 * Fetches the next page of the mLocalDbUrl listing for the shop. It hides the load-more bar,
 * advances currentPage, and requests shopId/page with arguments 1 and 4 while the loading bar
 * shows.
 */
package com.bravenia.cc.main;

import android.view.View;

import com.bravenia.cc.common.ApiUrls;

class ShopLiftRefreshFourClickListener implements View.OnClickListener {
    final Shop_liftActivity activity;

    ShopLiftRefreshFourClickListener(Shop_liftActivity shop_liftactivity) {
        activity = shop_liftactivity;
    }

    @Override
    public void onClick(View view) {
        activity.loadMoreLayout.setVisibility(View.GONE);
        // Incremented before building the path, so with shopId 12 and currentPage 2 the argument
        // becomes "12/3".
        activity.currentPage = 1 + activity.currentPage;
        activity.request(ApiUrls.mLocalDbUrl, 1, 4, (new StringBuilder(String.valueOf(activity.shopId)))
                .append("/").append(activity.currentPage).toString());
        activity.loadingLayout.setVisibility(View.VISIBLE);
    }
}

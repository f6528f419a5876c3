/*
 * Loads the next page of the shop's product list. It hides the load-more bar, increments
 * currentPage, requests that page and then shows the loading bar.
 */
package com.bravenia.cc.main;

import android.view.View;

import com.bravenia.cc.common.ApiUrls;

class ShopLiftNextPageClickListener implements View.OnClickListener {
    final Shop_liftActivity activity;

    ShopLiftNextPageClickListener(Shop_liftActivity shop_liftactivity) {
        activity = shop_liftactivity;
    }

    @Override
    public void onClick(View view) {
        activity.loadMoreLayout.setVisibility(View.GONE);
        // The counter advances before the request, so the request names the page being fetched.
        activity.currentPage = 1 + activity.currentPage;
        System.out.println((new StringBuilder("flag : ")).append(activity.activeType).toString());
        // With activeType 0 the path includes sortId, for example "12/5/3" on the local product
        // URL. Any other activeType asks the new-product URL for shopId/page, for example "12/3".
        if (activity.activeType == 0) {
            activity.request(ApiUrls.mLocalProductUrl, 1, 10, (new StringBuilder(String.valueOf(activity.shopId)))
                    .append("/").append(activity.sortId).append("/").append(activity.currentPage).toString());
        } else {
            activity.request(ApiUrls.mNewLocalPtUrl, 1, 10, (new StringBuilder(String.valueOf(activity.shopId)))
                    .append("/").append(activity.currentPage).toString());
        }
        activity.loadingLayout.setVisibility(View.VISIBLE);
    }
}

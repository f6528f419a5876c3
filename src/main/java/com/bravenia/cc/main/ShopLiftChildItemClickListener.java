/*
 * Loads the products of a tapped sub-category. It stores the child's id as sortId, shows the top
 * bar and a progress message, then requests the local product URL with the path shopId/sortId and
 * arguments 1 and 1.
 */
package com.bravenia.cc.main;

import android.view.View;
import android.widget.AdapterView;

import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.entity.Children;

class ShopLiftChildItemClickListener implements AdapterView.OnItemClickListener {
    final Shop_liftActivity activity;

    ShopLiftChildItemClickListener(Shop_liftActivity shop_liftactivity) {
        activity = shop_liftactivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view,
            int i, long l) {
        activity.topLayout.setVisibility(View.VISIBLE);
        activity.sortId = ((Children) activity.subCategories.get(i)).getId();
        activity.showProgress("请稍等，正在加载数据...");
        // For shopId 12 and sortId 5 the argument is "12/5". No page segment is added, unlike the
        // next-page request.
        activity.request(ApiUrls.mLocalProductUrl, 1, 1, (new StringBuilder(String.valueOf(activity.shopId))).append("/")
                .append(activity.sortId).toString());
    }
}

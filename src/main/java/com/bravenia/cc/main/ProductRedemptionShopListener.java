/*
 * Opens Shop_Activity for the shop of the static ProductRedemption_Activity.product.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

/**
 * 产品详情进入店铺
 */
class ProductRedemptionShopListener implements View.OnClickListener {
    final ProductRedemption_Activity activity;

    ProductRedemptionShopListener(ProductRedemption_Activity localPD) {
        activity = localPD;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, Shop_Activity.class);
        // The shop id is read at click time, so it follows whatever product the shared field holds
        // then.
        intent.putExtra("shopid", ProductRedemption_Activity.product.getShopId());
        activity.startActivity(intent);
    }
}

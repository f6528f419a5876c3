/*
 * Opens Shop_Activity for the shop that sells the product held in the static
 * ProductFree_Activity.product.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

/**
 * 产品详情进入店铺
 */
class ProductFreeShopListener implements View.OnClickListener {
    final ProductFree_Activity activity;

    ProductFreeShopListener(ProductFree_Activity localPD) {
        activity = localPD;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, Shop_Activity.class);
        // The shop id is read from the shared product at click time.
        intent.putExtra("shopid", ProductFree_Activity.product.getShopId());
        activity.startActivity(intent);
    }
}

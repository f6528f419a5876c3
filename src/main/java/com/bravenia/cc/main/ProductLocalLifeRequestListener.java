/*
 * Sends the add-to-cart request for the local-life product when the confirm button is pressed.
 */
package com.bravenia.cc.main;

import android.view.View;

import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.util.PropertyUtils;

/**
 * 确定执行加入购物车监听
 */
class ProductLocalLifeRequestListener implements View.OnClickListener {

    final ProductLocalLife_Activity activity;

    ProductLocalLifeRequestListener(ProductLocalLife_Activity localPD) {
        activity = localPD;
    }

    @Override
    public void onClick(View v) {

        // PropertyUtils.encodePurchase builds the payload from the static currentProduct and
        // properPrices, so both must already hold the user's choice at click time.
        activity.request(ApiUrls.addToCartUrl, 2, 3,
                PropertyUtils.encodePurchase(ProductLocalLife_Activity.currentProduct, ProductLocalLife_Activity.properPrices, 0));
    }
}

/*
 * Opens Alipay_web_details with the HTML content of the static currentProduct.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

import com.bravenia.cc.bravenia.Alipay_web_details;

/**
 * 产品详情详情
 */
class ProductLocalLifeDetailsListener implements View.OnClickListener {
    final ProductLocalLife_Activity activity;

    ProductLocalLifeDetailsListener(ProductLocalLife_Activity localPD) {
        activity = localPD;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, Alipay_web_details.class);
        // The content is also kept in activity.extraText; there is no empty-content check here, so
        // an empty string still opens the page.
        activity.extraText = ProductLocalLife_Activity.currentProduct.getContent();
        intent.putExtra("html", activity.extraText);
        activity.startActivity(intent);
    }
}

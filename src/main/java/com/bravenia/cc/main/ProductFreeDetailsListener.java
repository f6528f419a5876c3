/*
 * Shows the free product's HTML detail content in Alipay_web_details, or a short toast when there
 * is none.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

import com.bravenia.cc.bravenia.Alipay_web_details;

/**
 * 产品详情详情
 */
class ProductFreeDetailsListener implements View.OnClickListener {
    final ProductFree_Activity activity;

    ProductFreeDetailsListener(ProductFree_Activity localPD) {
        activity = localPD;
    }

    @Override
    public void onClick(View v) {
        String htmlstr = ProductFree_Activity.product.getContent();
        // Only an exact empty string counts as no content, so a whitespace-only string still opens
        // the page; getContent() must not return null, since equals is called on it.
        if (htmlstr.equals("")) {
            activity.showShortToast("目前商品详情无内容！");
        } else {
            Intent intent = new Intent(activity.context, Alipay_web_details.class);
            intent.putExtra("html", htmlstr);
            activity.startActivity(intent);
        }
    }
}

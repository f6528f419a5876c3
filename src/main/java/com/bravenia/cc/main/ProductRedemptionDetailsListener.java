/*
 * Shows the redemption item's HTML detail content in Alipay_web_details, or a short toast when it
 * is empty.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.bravenia.cc.bravenia.Alipay_web_details;

/**
 * 产品详情详情
 */
class ProductRedemptionDetailsListener implements View.OnClickListener {
    final ProductRedemption_Activity activity;

    ProductRedemptionDetailsListener(ProductRedemption_Activity localPD) {
        activity = localPD;
    }

    @Override
    public void onClick(View v) {

        // The content is stored in activity.remark before the check; getContent() must not return
        // null, since equals is called on it.
        activity.remark = ProductRedemption_Activity.product.getContent();
        if (activity.remark.equals("")) {
            Toast toast = Toast.makeText(activity.context, "暂时无信息!", Toast.LENGTH_SHORT);
            toast.show();
        } else {
            // The activity itself is the intent context here, not activity.context.
            Intent intent = new Intent(activity, Alipay_web_details.class);
            intent.putExtra("html", activity.remark);
            activity.startActivity(intent);
        }

    }
}

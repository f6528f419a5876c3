/*
 * Shows the static product's HTML content unchanged in Alipay_web_details, or a short "暂时无信息!"
 * toast when it is empty. Unlike the brand version, no img rewriting or centering is done.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.bravenia.cc.bravenia.Alipay_web_details;

class ProductConvertDetailListener implements View.OnClickListener {

    final ProductConvert_Activity activity;

    ProductConvertDetailListener(ProductConvert_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // product is a static field and must already be loaded; a null content would throw on the
        // equals check.
        activity.remark = ProductConvert_Activity.product.getContent();
        if (activity.remark.equals("")) {
            Toast toast = Toast.makeText(activity.context, "暂时无信息!", Toast.LENGTH_SHORT);
            toast.show();
        } else {

            Intent intent = new Intent(activity, Alipay_web_details.class);
            intent.putExtra("html", activity.remark);
            activity.startActivity(intent);
        }

    }
}

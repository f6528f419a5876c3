/*
 * Opens Alipay_web_details with the product's HTML content, or shows a short "暂时无信息!" toast when
 * that content is empty. Before sending, every "<img " is rewritten to carry width='640', and the
 * whole text is wrapped in center tags.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.bravenia.cc.bravenia.Alipay_web_details;

class ProductBrandDetailListener implements View.OnClickListener {

    final ProductBrand_Activity activity;

    ProductBrandDetailListener(ProductBrand_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String content_str = "";
        // The content is also kept in the activity's currentTag. A null content would throw on the
        // equals check below.
        activity.currentTag = activity.product.getContent();

        if (activity.currentTag.equals("")) {
            Toast toast = Toast.makeText(activity.context, "暂时无信息!", Toast.LENGTH_SHORT);
            toast.show();
        } else {
            Intent intent = new Intent(activity, Alipay_web_details.class);
            // Example: "<img src=a>" becomes "<img &nbsp;&nbsp; width='640' &nbsp;&nbsp;  src=a>",
            // so each image gets the fixed width.
            content_str = activity.currentTag.replace("<img ",
                    "<img &nbsp;&nbsp; width='640' &nbsp;&nbsp;  ");
            content_str = "<center>" + content_str + "</center>";
            System.out.println("content_str : " + content_str);
            intent.putExtra("html", content_str);
            activity.startActivity(intent);
        }
    }
}

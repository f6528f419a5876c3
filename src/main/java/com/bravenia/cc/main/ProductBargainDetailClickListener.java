/*
 * Shows the item's HTML content in Alipay_web_details, or a short toast when there is no content.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.bravenia.cc.bravenia.Alipay_web_details;

class ProductBargainDetailClickListener implements View.OnClickListener {
    final ProductBargain_Activity activity;

    ProductBargainDetailClickListener(ProductBargain_Activity productbargain_activity) {
        activity = productbargain_activity;
    }

    @Override
    public void onClick(View view) {
        // The content is read at click time, so it reflects the product the activity holds at that
        // moment.
        String s = activity.product.getContent();
        // The try also covers null content: equals on null throws NullPointerException, and the
        // catch shows the same toast as the empty case.
        try {
            if (s.equals(""))
                Toast.makeText(activity.context, "\u6682\u65e0\u5546\u54c1\u4fe1\u606f\uff01", Toast.LENGTH_SHORT).show();
            else {
                Intent intent = new Intent(activity.context, Alipay_web_details.class);
                intent.putExtra("html", s);
                activity.startActivity(intent);
            }
        } catch (Exception exception) {
            Toast.makeText(activity.context, "\u6682\u65e0\u5546\u54c1\u4fe1\u606f\uff01", Toast.LENGTH_SHORT).show();
        }
        return;
    }
}

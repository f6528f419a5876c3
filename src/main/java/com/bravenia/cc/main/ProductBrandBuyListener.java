/*
 * Buy handler for the brand screen. When lastResult is empty or "-2", it opens Login_Activity.
 * Otherwise it opens TabHost_Activity with getTab 2, the product id, shopType and class "1" as
 * extras, and then finishes the current screen.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

import com.bravenia.app.TabHost_Activity;
import com.bravenia.cc.bravenia.Login_Activity;

class ProductBrandBuyListener implements View.OnClickListener {

    final ProductBrand_Activity activity;

    ProductBrandBuyListener(ProductBrand_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // lastResult must not be null, because equals is called on it directly.
        if ((activity.lastResult.equals("")) || (activity.lastResult.equals("-2"))) {
            Intent intent = new Intent(activity.context, Login_Activity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity.context, TabHost_Activity.class);
            intent.putExtra("getTab", 2);
            intent.putExtra("id", activity.productId);
            intent.putExtra("shopType", activity.shopType);
            intent.putExtra("class", "1");
            activity.startActivity(intent);
            // Finishing here removes the product screen, so leaving the tab host does not come
            // back to it.
            activity.finish();
        }
    }
}

/*
 * Opens the shop page for the product's shop. Shop_Activity is used when shopType is exactly "1",
 * and Shop_liftActivity for any other value. Both receive the product's shop id under "shopid".
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

class ShopTypeClickListener implements View.OnClickListener {
    final ProductBrand_Activity activity;

    ShopTypeClickListener(ProductBrand_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        System.out.println("shopType: " + activity.shopType
                + " shopId: " + activity.shopType);
        // shopType must not be null, because equals is called on it directly. Values such as " 1"
        // or "01" take the else branch.
        if (activity.shopType.equals("1")) {
            Intent intent = new Intent(activity.context,Shop_Activity.class);
            intent.putExtra("shopid", activity.product.getShopId());
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity.context,Shop_liftActivity.class);
            intent.putExtra("shopid", activity.product.getShopId());
            activity.startActivity(intent);
        }
    }
}

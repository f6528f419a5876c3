/*
 * Opens the product detail screen for a tapped product row, passing its product id and shop type
 * "2".
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bravenia.cc.entity.BrandShoplist;

class ShopLiftProductItemClickListener implements AdapterView.OnItemClickListener {
    final Shop_liftActivity activity;

    ShopLiftProductItemClickListener(Shop_liftActivity shop_liftactivity) {
        activity = shop_liftactivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i,
            long l) {
        System.out.println((new StringBuilder("positon: ")).append(i).append(" ProductBrand_Activity ").toString());
        // The tap position indexes activity.shopProducts directly, so the list must show that list
        // in the same order with no rows in front of it.
        String s = ((BrandShoplist) activity.shopProducts.get(i)).getProductId();
        Intent intent = new Intent(activity.context, ProductBrand_Activity.class);
        intent.putExtra("id", s);
        intent.putExtra("shopType", "2");
        activity.startActivity(intent);
    }
}

/*
 * Opens Shop_Activity for the shop of the current item, passing the product's shop id as shopid.
 * The activity itself serves as the Context.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

class ProductBargainShopClickListener implements View.OnClickListener {
    final ProductBargain_Activity activity;

    ProductBargainShopClickListener(ProductBargain_Activity productbargain_activity) {
        activity = productbargain_activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, Shop_Activity.class);
        intent.putExtra("shopid", activity.product.getShopId());
        activity.startActivity(intent);
    }
}

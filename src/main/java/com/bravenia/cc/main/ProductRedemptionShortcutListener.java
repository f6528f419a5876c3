/*
 * Same action as ProductRedemptionListener: a click starts ProductRedemption_Activity with
 * hidcount converted to a String and put under the "activeId" extra.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

class ProductRedemptionShortcutListener implements View.OnClickListener {

    final ProductBrand_Activity activity;

    ProductRedemptionShortcutListener(ProductBrand_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context,
                ProductRedemption_Activity.class);
        intent.putExtra(
                "activeId",
                new StringBuilder(String
                        .valueOf(activity.hidcount)).toString());
        activity.startActivity(intent);
    }

}

/*
 * Click handler that starts ProductRedemption_Activity, passing hidcount as text under the
 * "activeId" extra, so the receiver must read it with a String getter.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

class ProductRedemptionListener implements View.OnClickListener {
    final ProductBrand_Activity activity;

    ProductRedemptionListener(ProductBrand_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, ProductRedemption_Activity.class);
        intent.putExtra("activeId", new StringBuilder(String
                .valueOf(activity.hidcount)).toString());
        activity.startActivity(intent);
    }
}

/*
 * Click handler that starts ProductSpecial_Activity, passing the activity's tidcount converted to
 * a String under the "activeId" extra.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

class ProductSpecialListener implements View.OnClickListener {

    final ProductBrand_Activity activity;

    ProductSpecialListener(ProductBrand_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, ProductSpecial_Activity.class);
        intent.putExtra("activeId", String.valueOf(activity.tidcount));
        activity.startActivity(intent);
    }
}

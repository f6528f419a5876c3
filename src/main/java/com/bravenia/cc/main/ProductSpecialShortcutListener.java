/*
 * Same action as ProductSpecialListener: a click starts ProductSpecial_Activity with tidcount,
 * converted to a String, placed under the "activeId" extra.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

class ProductSpecialShortcutListener implements View.OnClickListener {

    final ProductBrand_Activity activity;

    ProductSpecialShortcutListener(ProductBrand_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, ProductSpecial_Activity.class);
        intent.putExtra("activeId", String.valueOf(activity.tidcount));
        activity.startActivity(intent);
    }
}

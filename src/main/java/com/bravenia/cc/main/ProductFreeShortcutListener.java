/*
 * Same action as ProductFreeListener: a click starts ProductFree_Activity with midcount, as a
 * String, under the "id" extra.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

class ProductFreeShortcutListener implements View.OnClickListener {

    final ProductBrand_Activity activity;

    ProductFreeShortcutListener(ProductBrand_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, ProductFree_Activity.class);
        intent.putExtra("id", String.valueOf(activity.midcount));
        activity.startActivity(intent);
    }
}

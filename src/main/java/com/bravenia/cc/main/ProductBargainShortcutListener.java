/*
 * Does the same as ProductBargainListener: on click it starts ProductBargain_Activity with
 * kidcount, as a String, under the "id" extra. Either class can be attached to a view with
 * identical effect.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

class ProductBargainShortcutListener implements View.OnClickListener {
    final ProductBrand_Activity activity;

    ProductBargainShortcutListener(ProductBrand_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context,ProductBargain_Activity.class);
        intent.putExtra("id", String.valueOf(activity.kidcount));
        activity.startActivity(intent);
    }
}

/*
 * Click handler that starts ProductFree_Activity, passing the activity's midcount converted to a
 * String under the "id" extra.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

class ProductFreeListener implements View.OnClickListener {

    final ProductBrand_Activity activity;

    ProductFreeListener(ProductBrand_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, ProductFree_Activity.class);
        intent.putExtra("id", String.valueOf(activity.midcount));
        activity.startActivity(intent);
    }
}

/*
 * Click handler that starts ProductBargain_Activity, passing the activity's kidcount converted
 * with String.valueOf under the "id" extra, so the receiver must read it as a String.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

class ProductBargainListener implements View.OnClickListener {
    final ProductBrand_Activity activity;

    ProductBargainListener(ProductBrand_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, ProductBargain_Activity.class);
        intent.putExtra("id", String.valueOf(activity.kidcount));
        activity.startActivity(intent);
    }
}

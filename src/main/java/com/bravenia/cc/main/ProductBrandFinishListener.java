/*
 * Click handler whose only action is to finish the owning ProductBrand_Activity, which closes that
 * screen.
 */
package com.bravenia.cc.main;

import android.view.View;

class ProductBrandFinishListener implements View.OnClickListener {

    final ProductBrand_Activity activity;

    ProductBrandFinishListener(ProductBrand_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

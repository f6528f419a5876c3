/*
 * Opens ProductParmas with the whole productParams array. When the array's first element is "0",
 * it shows a "目前商品参数无内容！" toast instead. The array must be non-null and have at least one element.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

class ProductParamsListener implements View.OnClickListener {

    final ProductBrand_Activity activity;

    ProductParamsListener(ProductBrand_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.productParams[0].equals("0")) {
            activity.showShortToast("目前商品参数无内容！");
        } else {
            Intent intent = new Intent(activity.context, ProductParmas.class);
            intent.putExtra("productparams", activity.productParams);
            activity.startActivity(intent);
        }
    }
}

package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

/**
 * 产品详情产品参数
 */
class ProductLocalLifeParamsListener implements View.OnClickListener {
    final ProductLocalLife_Activity activity;

    ProductLocalLifeParamsListener(ProductLocalLife_Activity localPD) {
        activity = localPD;
    }

    @Override
    public void onClick(View v) {
        // A first entry of "0" means there are no parameters, so only a toast shows.
        if (activity.productParams[0].equals("0")) {
            activity.showShortToast("目前商品参数无内容！");
        } else {
            Intent intent = new Intent(activity.context, ProductParmas.class);
            intent.putExtra("productparams", activity.productParams);
            activity.startActivity(intent);
        }
    }
}

/*
 * Opens ProductParmas with the item's parameter array, or shows a short toast instead when the
 * array's first element is "0".
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

class ProductBargainParamsClickListener implements View.OnClickListener {
    final ProductBargain_Activity activity;

    ProductBargainParamsClickListener(ProductBargain_Activity productbargain_activity) {
        activity = productbargain_activity;
    }

    @Override
    public void onClick(View view) {
        // A first element of "0" marks that there are no parameters. The array must be non-null
        // and hold at least one element, or this check throws.
        if (activity.productParams[0].equals("0"))
            activity.showShortToast("\u76ee\u524d\u5546\u54c1\u53c2\u6570\u65e0\u5185\u5bb9\uff01");
        else {
            Intent intent = new Intent(activity.context, ProductParmas.class);
            intent.putExtra("productparams", activity.productParams);
            activity.startActivity(intent);
        }
    }
}

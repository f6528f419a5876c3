/*
 * Opens SnatchItemRules from ProductBargain_Activity, passing the fixed rule value "2".
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

class ProductBargainRulesClickListener implements View.OnClickListener {
    final ProductBargain_Activity activity;

    ProductBargainRulesClickListener(ProductBargain_Activity productbargain_activity) {
        activity = productbargain_activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.context, SnatchItemRules.class);
        intent.putExtra("rule", "2");
        activity.startActivity(intent);
    }
}

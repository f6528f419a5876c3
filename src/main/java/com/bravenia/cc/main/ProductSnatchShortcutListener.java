/*
 * Same action as ProductSnatchListener: a click starts ProductSnatch_Activity with didcount,
 * converted to a String, under the "id" extra.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

class ProductSnatchShortcutListener implements View.OnClickListener {

    final ProductBrand_Activity activity;

    ProductSnatchShortcutListener(ProductBrand_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context,ProductSnatch_Activity.class);
        intent.putExtra("id", String.valueOf(activity.didcount));
        activity.startActivity(intent);
    }
}

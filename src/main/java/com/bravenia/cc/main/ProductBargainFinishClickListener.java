/*
 * Closes ProductBargain_Activity when its view is clicked, returning to the screen below it on the
 * back stack.
 */
package com.bravenia.cc.main;

import android.view.View;

class ProductBargainFinishClickListener implements View.OnClickListener {
    final ProductBargain_Activity activity;

    ProductBargainFinishClickListener(ProductBargain_Activity productbargain_activity) {
        activity = productbargain_activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

/*
 * Submits a price offer. The text of offerEdit is stored as pointValue, and an empty offer only
 * shows a centered toast. Otherwise the soft keyboard is hidden, listMode is set to "0" and the
 * money-point request is sent.
 */
package com.bravenia.cc.main;

import android.view.View;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.bravenia.cc.common.ApiUrls;

class ProductBargainPriceClickListener implements View.OnClickListener {
    final ProductBargain_Activity activity;

    ProductBargainPriceClickListener(ProductBargain_Activity productbargain_activity) {
        activity = productbargain_activity;
    }

    @Override
    public void onClick(View view) {
        // pointValue is overwritten before the empty check, so even an empty entry replaces the
        // previous value.
        activity.pointValue = activity.offerEdit.getText().toString();
        if (activity.pointValue.equals(""))
            activity.showCenterToast("\u60a8\u6ca1\u6709\u51fa\u4ef7");
        else {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.offerEdit.getWindowToken(), 0);
            activity.listMode = "0";
            activity.request(ApiUrls.moneyPointUrl, 1, 6);
        }
    }
}

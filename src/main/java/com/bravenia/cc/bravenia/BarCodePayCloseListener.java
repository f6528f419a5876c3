/*
 * Finishes the barcode payment activity when the attached view is clicked.
 */
package com.bravenia.cc.bravenia;

import android.view.View;

class BarCodePayCloseListener implements View.OnClickListener{
    final BarCodePay_Activity activity;

    BarCodePayCloseListener(BarCodePay_Activity barcodepay) {
        activity = barcodepay;
    }

    public void onClick(View v) {
        activity.finish();
    }
}

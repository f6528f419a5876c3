/*
 * Dialog action that shows the pay button again and hides the pay hint, undoing the swap
 * ShopPayButtonListener makes when payment starts.
 */
package com.bravenia.cc.bravenia;

import android.content.DialogInterface;
import android.view.View;

class ShopOrderDialogCancelListener implements DialogInterface.OnClickListener{
    final ShopOrderDetail shopDetail;

    ShopOrderDialogCancelListener(ShopOrderDetail shoporderdetail) {
        shopDetail = shoporderdetail;
    }

    public void onClick(DialogInterface arg0, int arg1) {
        shopDetail.payButton.setVisibility(View.VISIBLE);
        shopDetail.payHintButton.setVisibility(View.GONE);
    }
}

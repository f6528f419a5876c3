/*
 * Submit button handler. It flags Cart_Fragment for refresh, refuses with a toast while addressId
 * is empty, and otherwise requests the money/point endpoint.
 */
package com.bravenia.cc.cart;

import android.view.View;

import com.bravenia.cc.common.ApiUrls;

class SubmitOrderClickListener implements View.OnClickListener {
    final EntityCartMakeOrder_Activity activity;

    SubmitOrderClickListener(EntityCartMakeOrder_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The refresh flag is set even when the address check then fails.
        Cart_Fragment.pendingRefresh = 1;
        if (activity.addressId.equals("")) {
            activity.showToast("收货地址不能为空，请添加!");
        } else {
            activity.request(ApiUrls.moneyPointUrl, 1, 9);
        }
    }
}

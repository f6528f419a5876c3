/*
 * Pay button handler. It marks Cart_Fragment for refresh, then submits the order directly for
 * payId "11" or "30". For any other payId it compares totalPrice with deposit before asking
 * whether a pay password exists.
 */
package com.bravenia.cc.cart;

import android.view.View;

import com.bravenia.cc.common.ApiUrls;

/**
 * 支付按钮点击监听器
 */
class PayClickListener implements View.OnClickListener {
    final InventedCartMakeOrder_Activity activity;

    PayClickListener(InventedCartMakeOrder_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Cart_Fragment.pendingRefresh = 1;
        if (activity.payId.equals("11") || activity.payId.equals("30")) {
            if (activity.source.equals("product")) {
                activity.submitProductOrder();
            } else {
                activity.submitCartOrder();
            }
        } else {
            // deposit is parsed on each click. A total equal to it still passes, e.g. 50.0 against
            // "50".
            if (activity.totalPrice <= Float.valueOf(activity.deposit)) {
                activity.request(ApiUrls.hasPayPassUrl, 1, 3);
            } else {
                activity.showToast("金额不足");
            }
        }
    }
}

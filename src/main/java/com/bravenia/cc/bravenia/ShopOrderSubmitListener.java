/*
 * Sends setStatus5Url a body built by buildRequestBody from the order's orderId, using
 * ShopOrderDetail.request.
 */
package com.bravenia.cc.bravenia;

import android.view.View;

import com.bravenia.cc.common.ApiUrls;

class ShopOrderSubmitListener implements View.OnClickListener{
    final ShopOrderDetail shopDetail;

    ShopOrderSubmitListener(ShopOrderDetail shoporderdetail) {
        shopDetail = shoporderdetail;
    }

    public void onClick(View v) {
        shopDetail.request(ApiUrls.setStatus5Url, 2, 7, shopDetail.buildRequestBody(shopDetail.orderId));
    }
}

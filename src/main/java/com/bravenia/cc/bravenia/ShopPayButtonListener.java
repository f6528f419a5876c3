/*
 * Starts payment for the shown order according to the label in paymentText. The pay-deposit label
 * asks hasPayPassUrl, the Alipay label asks alipayFormUrl with orderId, and the WeChat label opens
 * PayAppActivity with the pay amount and order serial number.
 */
package com.bravenia.cc.bravenia;

import android.content.Intent;
import android.view.View;

import com.bravenia.app.PayAppActivity;
import com.bravenia.cc.common.ApiUrls;

class ShopPayButtonListener implements View.OnClickListener{
    final ShopOrderDetail shopDetail;

    ShopPayButtonListener(ShopOrderDetail shoporderdetail) {
        shopDetail = shoporderdetail;
    }

    public void onClick(View v) {
        // The buttons are swapped before dispatch; if no label matches they stay swapped, while
        // the cancel and empty-password listeners swap them back.
        shopDetail.payButton.setVisibility(View.GONE);
        shopDetail.payHintButton.setVisibility(View.VISIBLE);
        if(shopDetail.paymentText.getText().equals("预存款支付"))
            shopDetail.request(ApiUrls.hasPayPassUrl, 1, 4);
        else if(shopDetail.paymentText.getText().equals("支付宝支付"))
            shopDetail.request(ApiUrls.alipayFormUrl, 1, 5, shopDetail.orderId);
        else if(shopDetail.paymentText.getText().equals("微信支付")) {
            Intent intent = new Intent(shopDetail.context, PayAppActivity.class);
            intent.putExtra("pay", "3");
            intent.putExtra("totalPrice", shopDetail.orderDetail.getPayAmmount());
            intent.putExtra("orderid", shopDetail.orderDetail.getOrderSn());
            System.out.println("pay: 1");
            shopDetail.startActivity(intent);
        }
    }
}

/*
 * Starts a payment step chosen by the activity's selectedPayId. "1" requests hasPayPassUrl and
 * sends the reply to scanHandler, "11" requests alipayFormUrl for orderId and sends the reply to
 * payHandler, and "30" opens PayAppActivity. Any other id does nothing.
 */
package com.bravenia.cc.bravenia;

import android.content.Intent;
import android.view.View;

import com.bravenia.app.PayAppActivity;
import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.http.HttpHelper;

class BarCodePayClickListener implements View.OnClickListener{
    final BarCodePay_Activity activity;

    BarCodePayClickListener(BarCodePay_Activity barcodepay) {
        activity = barcodepay;
    }

    public void onClick(View v) {
        System.out.println("pay_id : "+activity.selectedPayId);
        if(activity.selectedPayId.equals("1"))
            HttpHelper.startRequestWithContext(activity.app, ApiUrls.hasPayPassUrl, 1, activity.scanHandler, activity.context, new String[0]);
        else if(activity.selectedPayId.equals("11"))
            HttpHelper.startRequestWithContext(activity.app, ApiUrls.alipayFormUrl, 1, activity.payHandler, activity.context, new String[]{activity.orderId});
        else if(activity.selectedPayId.equals("30")) {
            Intent intent = new Intent(activity.context, PayAppActivity.class);
            intent.putExtra("pay", "2");
            // The totalPrice extra is filled from activity.shopId.
            intent.putExtra("totalPrice", activity.shopId);
            intent.putExtra("orderid", activity.orderId);
            System.out.println("pay: 1");
            activity.startActivity(intent);
        }
    }
}

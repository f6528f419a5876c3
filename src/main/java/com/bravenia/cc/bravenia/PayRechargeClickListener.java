/*
 * Checks the typed recharge amount and acts on payType. Type 1 only shows a toast. Types 2 and 3
 * show a progress dialog, set payMessage to "11" or "30", and post buildSureMessage to
 * rechargeUrl. Any other type does nothing.
 */
package com.bravenia.cc.bravenia;

import android.view.View;

import com.bravenia.cc.common.ApiUrls;

class PayRechargeClickListener implements View.OnClickListener{
    final PayRechargeActivity activity;

    PayRechargeClickListener(PayRechargeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View arg0) {
        activity.totalPrice = activity.rechargeEdit.getText().toString();
        if(activity.totalPrice.equals(""))
            activity.showCenterToast("请输入充值的金额！");
        else {
            float b;
            try {
                // Text that cannot be parsed, such as "abc", gets the same whole-number toast and
                // stops here.
                b = Float.parseFloat(activity.totalPrice);
            } catch (NumberFormatException e) {
                activity.showCenterToast("充值的金额为整数！");
                return;
            }
            // Only positive whole amounts pass: "50" passes, "50.5" leaves 0.5 and "0" fails the
            // positive test, and both show the whole-number toast.
            if(b%1==0 && b > 0f) {
                if(activity.payType==1)
                    activity.showCenterToast("此功能暂缓开通，请用其他方式充值！");
                else if(activity.payType==2) {
                    activity.showProgress("请等待，正在加载中...");
                    activity.payMessage = "11";
                    // The typed text, not the parsed float, goes into the message, so "50.0" is
                    // sent exactly as typed.
                    activity.request(ApiUrls.rechargeUrl, 2, 0, activity.buildSureMessage(activity.totalPrice, activity.payMessage));
                }
                else if(activity.payType==3) {
                    activity.showProgress("请等待，正在加载中...");
                    activity.payMessage = "30";
                    activity.request(ApiUrls.rechargeUrl, 2, 1, activity.buildSureMessage(activity.totalPrice, activity.payMessage));
                }
            }
            else
                activity.showCenterToast("充值的金额为整数！");
        }
    }

}

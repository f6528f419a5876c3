/*
 * On click, sends the user to BindMobile_Activity, but only while the activity's mobile field is
 * the empty string. When a number is present, the click does nothing.
 */
package com.bravenia.cc.cart;

import android.content.Intent;
import android.view.View;

import com.bravenia.cc.bravenia.BindMobile_Activity;

/**
 * 绑定手机按钮点击监听器
 */
class BindMobileClickListener implements View.OnClickListener {
    final InventedCartMakeOrder_Activity activity;

    BindMobileClickListener(InventedCartMakeOrder_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.mobile.equals("") || activity.mobile.equals(null)) {
            Intent intent = new Intent(activity.context, BindMobile_Activity.class);
            activity.startActivity(intent);
        }
    }
}

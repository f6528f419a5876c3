/*
 * Handles a tab button on the redemption page. A logged-out user goes to login; otherwise
 * TabHost_Activity opens on tab 2 with the activity id and class "5", and the detail page closes.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

import com.bravenia.app.TabHost_Activity;
import com.bravenia.cc.bravenia.Login_Activity;

/**
 * 产品详情选项卡监听类
 */
class ProductRedemptionTabListener implements View.OnClickListener {
    final ProductRedemption_Activity activity;

    ProductRedemptionTabListener(ProductRedemption_Activity localPD) {
        activity = localPD;
    }

    @Override
    public void onClick(View v) {
        if (activity.resultCode.equals("-2")) {
            // 用户未登录时进入登录界面
            Intent login_intent = new Intent(activity.context, Login_Activity.class);
            activity.startActivity(login_intent);
        } else {
            Intent intent = new Intent(activity.context, TabHost_Activity.class);
            intent.putExtra("getTab", 2);
            // activityId is sent as "id" with class "5", where the free page sends its productId
            // with "4".
            intent.putExtra("id", activity.activityId);
            intent.putExtra("class", "5");
            activity.startActivity(intent);
            // finish() after startActivity drops this page from the back stack.
            activity.finish();
        }
    }
}

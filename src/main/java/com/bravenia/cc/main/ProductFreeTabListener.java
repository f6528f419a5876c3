/*
 * Handles a tab button on the free product page. A logged-out user goes to login; otherwise
 * TabHost_Activity is opened on tab 2 with the product id and class "4", and the detail page
 * closes.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

import com.bravenia.app.TabHost_Activity;
import com.bravenia.cc.bravenia.Login_Activity;

/**
 * 产品详情选项卡监听类
 */
class ProductFreeTabListener implements View.OnClickListener {
    final ProductFree_Activity activity;

    ProductFreeTabListener(ProductFree_Activity localPD) {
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
            intent.putExtra("id", activity.productId);
            intent.putExtra("class", "4");
            activity.startActivity(intent);
            // finish() after startActivity removes the detail page from the back stack, so Back
            // from the tab host does not return here.
            activity.finish();
        }
    }

}

/*
 * Prepares the spec-selection PurchaseDialog on the free product page. On click it copies prices
 * and stock from activity.priceJson onto the static ProductFree_Activity.product and clears the
 * activity's cartItems. It then either sends a logged-out user (resultCode "-2") to the login
 * screen, or builds the dialog in activity.dialog. That dialog is anchored to the bottom and sized
 * to the full screen width.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.bravenia.Login_Activity;
import com.bravenia.cc.view.PurchaseDialog;

import org.json.JSONException;

/**
 * 产品详情规格默认属性选择
 */
class ProductFreeSpecDialogListener implements View.OnClickListener {
    final ProductFree_Activity activity;

    ProductFreeSpecDialogListener(ProductFree_Activity localPD) {
        activity = localPD;
    }

    @Override
    public void onClick(View v) {

        try {
            // A missing key throws on getString and skips the remaining setters; the earlier ones
            // stay applied and the method carries on.
            ProductFree_Activity.product.setMarketPrice(activity.priceJson.getString("market_price"));
            ProductFree_Activity.product.setMemberPrice(activity.priceJson.getString("member_price"));
            ProductFree_Activity.product.setGiftEp(activity.priceJson.getString("gift_ep"));
            ProductFree_Activity.product.setBuyEp(activity.priceJson.getString("buy_ep"));
            ProductFree_Activity.product.setStock(activity.priceJson.getString("skus"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // cartItems is cleared on both branches, even when the user is redirected to login.
        activity.cartItems.clear();
        if (activity.resultCode.equals("-2")) {
            Intent login_intent = new Intent(activity.context, Login_Activity.class);
            activity.startActivity(login_intent);
        } else {
            // The dialog receives the product after the setters, so it carries the prices just
            // copied; mode 0 is passed through unchanged.
            activity.dialog = new PurchaseDialog(activity.context, activity, ProductFree_Activity.product, 0);
            Window dialogWindow = activity.dialog.getWindow();
            activity.dialog.setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams dialog_lp = dialogWindow.getAttributes();
            dialog_lp.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(dialog_lp);

            // Width matches the screen; height is 630 scaled through DisplayUtil.scaleForWidth for
            // this screen.
            dialogWindow.setLayout(activity.app.getScreenWidth(), DisplayUtil.scaleForWidth(activity.app, 630));// 此处设置可改变UI大小
        }
    }
}

/*
 * Prepares the redemption PurchaseDialog. It copies prices and stock from
 * activity.selectedPriceJson onto the static ProductRedemption_Activity.product and clears
 * cartItems. It then either sends a logged-out user (resultCode "-2") to login, or builds the
 * dialog in activity.popupDialog with mode 5. That dialog is anchored to the bottom at full screen
 * width.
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
class ProductRedemptionSpecDialogListener implements View.OnClickListener {
    final ProductRedemption_Activity activity;

    ProductRedemptionSpecDialogListener(ProductRedemption_Activity localPD) {
        activity = localPD;
    }

    @Override
    public void onClick(View v) {

        try {
            // Each value is set as soon as it is read, so a missing key keeps the earlier setters'
            // values and skips the rest.
            ProductRedemption_Activity.product.setMarketPrice(activity.selectedPriceJson.getString("market_price"));
            ProductRedemption_Activity.product.setMemberPrice(activity.selectedPriceJson.getString("member_price"));
            ProductRedemption_Activity.product.setGiftEp(activity.selectedPriceJson.getString("gift_ep"));
            ProductRedemption_Activity.product.setBuyEp(activity.selectedPriceJson.getString("buy_ep"));
            ProductRedemption_Activity.product.setStock(activity.selectedPriceJson.getString("skus"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // cartItems is cleared on both branches, even when the user is sent to login.
        activity.cartItems.clear();
        if (activity.resultCode.equals("-2")) {
            Intent login_intent = new Intent(activity.context, Login_Activity.class);
            activity.startActivity(login_intent);
        } else {
            /** 兑换产品的弹出框 */
            activity.popupDialog = new PurchaseDialog(activity.context, activity, ProductRedemption_Activity.product, 5);
            // The dialog receives the product after the setters, so it shows the selected prices.
            Window dialogWindow = activity.popupDialog.getWindow();
            activity.popupDialog.setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams dialog_lp = dialogWindow.getAttributes();
            dialog_lp.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(dialog_lp);


            // Height is 630 scaled by DisplayUtil.scaleForWidth for this screen; width matches the
            // screen.
            dialogWindow.setLayout(activity.app.getScreenWidth(), DisplayUtil.scaleForWidth(activity.app, 630));// 此处设置可改变UI大小
        }
    }
}

/*
 * Prepares the redemption PurchaseDialog. It reads all five values from activity.selectedPriceJson
 * into locals first and only then writes them onto the static ProductRedemption_Activity.product.
 * It then clears cartItems. Finally it either sends a logged-out user (resultCode "-2") to login
 * or builds the dialog in activity.popupDialog with mode 5, bottom-anchored at full screen width.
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
class ProductRedemptionSpecDialogCopyListener implements View.OnClickListener {
    final ProductRedemption_Activity activity;

    ProductRedemptionSpecDialogCopyListener(ProductRedemption_Activity localPD) {
        activity = localPD;
    }

    @Override
    public void onClick(View v) {

        try {
            // Every read comes before any setter, so a missing key leaves the product wholly
            // unchanged, unlike the sibling listener that sets each value as soon as it reads it.
            String marketPrice = activity.selectedPriceJson.getString("market_price");
            String memberPrice = activity.selectedPriceJson.getString("member_price");
            String giftEp = activity.selectedPriceJson.getString("gift_ep");
            String buyEp = activity.selectedPriceJson.getString("buy_ep");
            String stock = activity.selectedPriceJson.getString("skus");
            ProductRedemption_Activity.product.setMarketPrice(marketPrice);
            ProductRedemption_Activity.product.setMemberPrice(memberPrice);
            ProductRedemption_Activity.product.setGiftEp(giftEp);
            ProductRedemption_Activity.product.setBuyEp(buyEp);
            ProductRedemption_Activity.product.setStock(stock);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // cartItems is cleared on both branches, including the login redirect.
        activity.cartItems.clear();
        if (activity.resultCode.equals("-2")) {
            Intent login_intent = new Intent(activity.context, Login_Activity.class);
            activity.startActivity(login_intent);
        } else {
            /** 兑换产品的弹出框 */
            activity.popupDialog = new PurchaseDialog(activity.context, activity, ProductRedemption_Activity.product, 5);
            // The dialog gets the product after the setters, so it carries the selected prices;
            // mode 5 is passed through unchanged.
            Window dialogWindow = activity.popupDialog.getWindow();
            activity.popupDialog.setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams dialog_lp = dialogWindow.getAttributes();
            dialog_lp.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(dialog_lp);

            // Height is 630 scaled by DisplayUtil.scaleForWidth; width is the full screen width.
            dialogWindow.setLayout(activity.app.getScreenWidth(), DisplayUtil.scaleForWidth(activity.app, 630));// 此处设置可改变UI大小
        }
    }
}

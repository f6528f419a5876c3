/*
 * Prepares the spec PurchaseDialog for a local-life product. It refreshes the static
 * currentProduct's prices and stock from activity.priceJson, then builds the dialog in
 * activity.popupDialog, anchored to the bottom at full screen width. No login check or cart
 * clearing happens here, unlike the free and redemption spec listeners.
 */
package com.bravenia.cc.main;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.view.PurchaseDialog;

import org.json.JSONException;

/**
 * 产品详情规格默认属性选择
 */
class ProductLocalLifeSpecDialogListener implements View.OnClickListener {
    final ProductLocalLife_Activity activity;

    ProductLocalLifeSpecDialogListener(ProductLocalLife_Activity localPD) {
        this.activity = localPD;
    }

    @Override
    public void onClick(View v) {
        try {
            // A missing key throws and skips the remaining setters; values already set stay on the
            // product.
            ProductLocalLife_Activity.currentProduct.setMarketPrice(activity.priceJson.getString("market_price"));
            ProductLocalLife_Activity.currentProduct.setMemberPrice(activity.priceJson.getString("member_price"));
            ProductLocalLife_Activity.currentProduct.setGiftEp(activity.priceJson.getString("gift_ep"));
            ProductLocalLife_Activity.currentProduct.setBuyEp(activity.priceJson.getString("buy_ep"));
            ProductLocalLife_Activity.currentProduct.setStock(activity.priceJson.getString("skus"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Mode 1 differs from the 0 used by the free and convert pages and is passed through
        // unchanged; the dialog reads the product after the setters.
        activity.popupDialog = new PurchaseDialog(activity.context, activity, ProductLocalLife_Activity.currentProduct, 1);
        Window dialogWindow = activity.popupDialog.getWindow();
        activity.popupDialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams dialog_lp = dialogWindow.getAttributes();
        dialog_lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(dialog_lp);

        // Height is 630 scaled by DisplayUtil.scaleForWidth; width is the full screen width.
        dialogWindow.setLayout(activity.app.getScreenWidth(), DisplayUtil.scaleForWidth(activity.app, 630));// 此处设置可改变UI大小
    }
}

/*
 * Opens the purchase dialog for a convert product. On click it copies the price and stock fields
 * from the activity's priceJson onto the shared static ProductConvert_Activity.product. It then
 * builds a PurchaseDialog around that product, anchors it to the bottom of the screen at full
 * screen width, and shows it, keeping it in activity.loadingPopup.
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
class ProductConvertSkuDialogListener implements View.OnClickListener {
    final ProductConvert_Activity activity;

    ProductConvertSkuDialogListener(ProductConvert_Activity localPD) {
        activity = localPD;
    }

    @Override
    public void onClick(View v) {
        try {
            // getString throws when a key is absent, so a missing key skips every setter after it
            // while the earlier ones stay applied; the dialog is still built and shown afterwards.
            ProductConvert_Activity.product.setMarketPrice(activity.priceJson.getString("market_price"));
            ProductConvert_Activity.product.setMemberPrice(activity.priceJson.getString("member_price"));
            ProductConvert_Activity.product.setGiftEp(activity.priceJson.getString("gift_ep"));
            ProductConvert_Activity.product.setBuyEp(activity.priceJson.getString("buy_ep"));
            ProductConvert_Activity.product.setStock(activity.priceJson.getString("skus"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The dialog is given the product after the setters above, so it sees the refreshed
        // prices; mode 0 is passed through unchanged.
        activity.loadingPopup = new PurchaseDialog(activity.context, activity, ProductConvert_Activity.product, 0);
        Window dialogWindow = activity.loadingPopup.getWindow();
        activity.loadingPopup.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams dialog_lp = dialogWindow.getAttributes();
        dialog_lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(dialog_lp);

        // Width is the app's full screen width; height is 630 scaled by DisplayUtil.scaleForWidth
        // for the current screen.
        dialogWindow.setLayout(activity.app.getScreenWidth(), DisplayUtil.scaleForWidth(activity.app, 630));// 此处设置可改变UI大小
        activity.loadingPopup.show();
    }
}

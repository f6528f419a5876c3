/*
 * Follows the same flow as the buy and price dialog listeners, but creates PurchaseDialog with
 * mode 1. Price and stock values are refreshed from priceJson into the product, and cartItems is
 * emptied. Then a bottom-anchored dialog is created, unless lastResult is "-2", in which case
 * Login_Activity opens instead.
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

class ProductCartDialogListener implements View.OnClickListener {

    final ProductBrand_Activity activity;

    ProductCartDialogListener(ProductBrand_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The five setters run in order. A missing key throws at that key, only prints the trace,
        // and leaves the following fields as they were.
        try {
            activity.product.setMarketPrice(activity.priceJson
                    .getString("market_price"));
            activity.product.setMemberPrice(activity.priceJson
                    .getString("member_price"));
            activity.product.setGiftEp(activity.priceJson.getString("gift_ep"));
            activity.product.setBuyEp(activity.priceJson.getString("buy_ep"));
            activity.product.setStock(activity.priceJson.getString("skus"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The cart is cleared before the login check, so even a redirect to login discards
        // previous cart items.
        activity.cartItems.clear();

        if (activity.lastResult.equals("-2")) {
            Intent intent = new Intent(activity.context, Login_Activity.class);
            activity.startActivity(intent);
        } else {
            activity.cartDialog = new PurchaseDialog(activity.context,
                    activity, activity.product, 1);
            Window window = activity.cartDialog.getWindow();
            activity.cartDialog.setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams win = window.getAttributes();
            // Gravity BOTTOM together with canceling on an outside touch makes the dialog a bottom
            // sheet that a tap above it closes.
            win.gravity = Gravity.BOTTOM;
            window.setAttributes(win);
            // Width is the full screen width; height is 630 scaled by DisplayUtil.scaleForWidth
            // for this device.
            window.setLayout(
                    activity.application.getScreenWidth(),
                    DisplayUtil.scaleForWidth(activity.application,
                            630));
        }
    }
}

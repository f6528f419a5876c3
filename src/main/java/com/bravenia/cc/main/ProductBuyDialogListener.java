/*
 * Builds the purchase dialog in mode 2 for the brand screen's product. First it copies market
 * price, member price, gift_ep, buy_ep and the skus value from priceJson into the product. Then it
 * empties cartItems. Finally it opens Login_Activity when lastResult is "-2", or creates a
 * PurchaseDialog pinned to the bottom of the screen.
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

class ProductBuyDialogListener implements View.OnClickListener {
    final ProductBrand_Activity activity;

    ProductBuyDialogListener(ProductBrand_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // If a key is missing, getString throws at that key and the later setters are skipped.
        // Fields set before it keep their new values and the rest keep their old ones.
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
        // cartItems is emptied on every click, before the login check, so a redirect to login also
        // drops earlier selections.
        activity.cartItems.clear();
        if (activity.lastResult.equals("-2")) {
            Intent intent = new Intent(activity.context, Login_Activity.class);
            activity.startActivity(intent);
        } else {
            activity.cartDialog = new PurchaseDialog(activity.context,
                    activity, activity.product, 2);
            Window win = activity.cartDialog.getWindow();
            activity.cartDialog.setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            win.setAttributes(lp);
            // The dialog spans the full screen width, with a height scaled from 630 by
            // DisplayUtil.scaleForWidth.
            win.setLayout(
                    activity.application.getScreenWidth(),
                    DisplayUtil.scaleForWidth(activity.application,
                            630));
        }
    }
}

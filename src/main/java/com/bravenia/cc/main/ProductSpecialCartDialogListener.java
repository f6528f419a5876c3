/*
 * Click handler for the cart button. It writes market price, member price, gift and buy ep and
 * stock from priceData into the static ProductSpecial_Activity.product, then clears cartItems. If
 * resultCode is "-2" it opens Login_Activity. Otherwise it builds a PurchaseDialog with the int 2
 * and shows it along the bottom of the screen.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bravenia.cc.bravenia.Login_Activity;
import com.bravenia.cc.view.PurchaseDialog;
import com.bravenia.cc.common.DisplayUtil;

import org.json.JSONException;

/**
 * Copies the price data into the product and opens the purchase dialog in mode 2.
 *
 */
class ProductSpecialCartDialogListener implements View.OnClickListener {
	
	final ProductSpecial_Activity activity;
	
	ProductSpecialCartDialogListener(final ProductSpecial_Activity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		// Copying runs on every click, so the dialog reads the latest priceData. A JSONException
		// stops the copy at the failing key but does not stop the dialog.
		try {
			ProductSpecial_Activity.product.setMarketPrice(activity.priceData.getString("market_price"));
			ProductSpecial_Activity.product.setMemberPrice(activity.priceData.getString("member_price"));
			ProductSpecial_Activity.product.setGiftEp(activity.priceData.getString("gift_ep"));
			ProductSpecial_Activity.product.setBuyEp(activity.priceData.getString("buy_ep"));
			ProductSpecial_Activity.product.setStock(activity.priceData.getString("skus"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Emptied on both branches, before resultCode is read.
		activity.cartItems.clear();
		
		if (activity.resultCode.equals("-2")) {
			Intent loginIntent = new Intent(activity.context,Login_Activity.class);
			activity.startActivity(loginIntent);
		} else {
			// The new dialog replaces any earlier one held in popupDialog. Its window is then
			// adjusted, so popupDialog must be set before getWindow is called.
			activity.popupDialog = new PurchaseDialog(activity.context, activity, ProductSpecial_Activity.product,2);
			
			Window window = activity.popupDialog.getWindow();
			activity.popupDialog.setCanceledOnTouchOutside(true);
			
			WindowManager.LayoutParams wl = window.getAttributes();
			wl.gravity = Gravity.BOTTOM;
			window.setAttributes(wl);
			
			// Width is the screen width and height is 630 scaled for the current width, at the
			// bottom gravity set just above.
			window.setLayout(activity.app.getScreenWidth(),
			DisplayUtil.scaleForWidth(activity.app, 630));
			
		}
		
	}
	
}

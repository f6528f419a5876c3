/*
 * Click handler that stores the static product's HTML content in the activity's pendingValue. It
 * then opens Alipay_web_details with that content under "html", or shows a toast when the content
 * is the empty string.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bravenia.cc.bravenia.Alipay_web_details;

/**
 * 
 * product details; shows the HTML content of the product 
 */
class ProductSpecialDetailListener implements View.OnClickListener {
	
	final ProductSpecial_Activity activity;
	
	ProductSpecialDetailListener(final ProductSpecial_Activity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.pendingValue = ProductSpecial_Activity.product.getContent();
		Log.d("-/*-*/*/-*-*-", activity.pendingValue + "/*/*---**/");
		// Nothing here is caught, so a null content would throw on equals. pendingValue keeps the
		// last content read even when the toast is shown.
		if (activity.pendingValue.equals("")) {
			Toast.makeText(activity.context, "暂时无信息!", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(activity, Alipay_web_details.class);
			intent.putExtra("html", activity.pendingValue);
			activity.startActivity(intent);
		}
	}
	
}

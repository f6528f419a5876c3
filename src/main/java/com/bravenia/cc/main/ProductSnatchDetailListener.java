/*
 * Click handler that opens Alipay_web_details with the product's HTML content under "html", or
 * shows a toast when that content is the empty string.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

import com.bravenia.cc.bravenia.Alipay_web_details;

/**
 * product details; shows the HTML content of the product 
 */
class ProductSnatchDetailListener implements View.OnClickListener {
	
	final ProductSnatch_Activity activity;
	
	ProductSnatchDetailListener(final ProductSnatch_Activity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		String detailHtml = activity.product.getContent();
		
		// Any exception in this block is printed and the click then does nothing. A null content,
		// for example, fails on equals and lands here.
		try {
			System.out.println("abc:..."+"co." + detailHtml);
			if (detailHtml.equals("")) {
				activity.showShortToast("目前商品详情无内容！");
			} else {
				Intent detailIntent = new Intent(activity.activityContext,Alipay_web_details.class);
				detailIntent.putExtra("html", detailHtml);
				activity.startActivity(detailIntent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}

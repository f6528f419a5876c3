/*
 * Handles a tap on the bind-mobile row using the mobileBound flag that CardStatusHandler sets. A
 * value of 1 means a number is already bound, so only a toast appears. Any other value requests
 * getMobileUrl again through the fragment.
 */
package com.bravenia.cc.bravenia;

import android.view.View;
import android.widget.Toast;

import com.bravenia.cc.common.ApiUrls;

/**
 * 点击绑定手机号
 */
class BindMobileClickListener implements View.OnClickListener {
	
	final CardStatusHandler handler;
	
	BindMobileClickListener(CardStatusHandler h) {
		handler = h;
	}
	
	public void onClick(View v) {
		if (handler.fragment.mobileBound == 1) {
			Toast.makeText(handler.fragment.activityContext, "已绑定手机号！",Toast.LENGTH_SHORT).show();
		} else {
			handler.fragment.request(ApiUrls.getMobileUrl, 
					1, 
					handler.fragment.activityContext, 
					3);
		}
	}
}

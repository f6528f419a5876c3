/*
 * Handles a tap on the member-card row using cardBound from EcardStatusHandler. A value of 1 means
 * a card is already bound, so only a toast appears. Otherwise it requests getCardUrl again, with 4
 * as the last argument.
 */
package com.bravenia.cc.bravenia;

import android.view.View;
import android.widget.Toast;

import com.bravenia.cc.common.ApiUrls;

/**
 * 点击绑定易生卡
 */
class EcardBindClickListener implements View.OnClickListener {
	
	final EcardStatusHandler handler;
	
	EcardBindClickListener(EcardStatusHandler h) {
		handler = h;
	}
	
	public void onClick(View v) {
		if (handler.fragment.cardBound == 1) {
			Toast.makeText(handler.fragment.activityContext, "已绑定易生卡！",Toast.LENGTH_SHORT).show();
		} else {
			handler.fragment.request(ApiUrls.getCardUrl, 
					1, 
					handler.fragment.activityContext, 
					4);
		}
	}
}

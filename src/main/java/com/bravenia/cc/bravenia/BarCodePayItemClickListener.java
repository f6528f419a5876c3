/*
 * Click listener bound to one pay-method row: it keeps that row's position and hands it to the
 * activity's selectPayItem when the row is tapped.
 */
package com.bravenia.cc.bravenia;

import android.view.View;

/**
 * 用户选择支付方式
 */
class BarCodePayItemClickListener implements View.OnClickListener {
	
	final BarCodePay_Activity activity;
	
	private final int position;
	
	BarCodePayItemClickListener(BarCodePay_Activity a, int pos) {
		activity = a;
		position = pos;
	}
	
	public void onClick(View v) {
		activity.selectPayItem(position);
	}
}

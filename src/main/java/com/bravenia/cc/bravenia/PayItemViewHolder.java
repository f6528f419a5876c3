/*
 * Holds the root layout, label and checkbox of one pay-method row for the owning activity.
 */
package com.bravenia.cc.bravenia;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

class PayItemViewHolder {
	
	final BarCodePay_Activity activity;
	
	PayItemViewHolder(BarCodePay_Activity a) {
		activity = a;
	}
	
	public RelativeLayout root;
	public TextView label;
	public CheckBox checkBox;
}

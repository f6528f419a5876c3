/*
 * Opens Member_Activity. The Intent is built on activityContext but started through the fragment's
 * own startActivity.
 */
package com.bravenia.cc.bravenia;

import android.content.Intent;
import android.view.View;

/**
 * 点击跳转到会员页面
 */
class MemberCenterClickListener implements View.OnClickListener {
	
	final Bravenia_Fragment fragment;
	
	MemberCenterClickListener(Bravenia_Fragment f) {
		fragment = f;
	}
	
	public void onClick(View v) {
		Intent intent = new Intent(fragment.activityContext, Member_Activity.class);
		fragment.startActivity(intent);
	}
}

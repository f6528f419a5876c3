/*
 * Leaves the product list for TabHost_Activity on tab 2. It forwards categoryId, title, shopType
 * and level, sends listType as a string flag and fixes class to "0", then finishes the list
 * activity.
 */
package com.bravenia.cc.main;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.bravenia.app.TabHost_Activity;

class TabJumpClickListener implements View.OnClickListener {
	final BrandProductList_Actitvty activity;

	TabJumpClickListener(BrandProductList_Actitvty brandProductList_Actitvty) {
		this.activity = brandProductList_Actitvty;
	}

	@Override
	public void onClick(View v) {
		Log.d("flag-**-*-*-", activity.listType + "-***-");
		Intent localIntent = new Intent(this.activity.context,
				TabHost_Activity.class);
		localIntent.putExtra("getTab", 2);
		localIntent.putExtra("Id", this.activity.categoryId);
		localIntent.putExtra("title", this.activity.title);
		localIntent.putExtra("shopType", this.activity.shopType);
		localIntent.putExtra("level", this.activity.level);
		localIntent.putExtra("flag", this.activity.listType + "");
		localIntent.putExtra("class", "0");
		// The fields are read at click time. The cast below needs context to be an Activity.
		this.activity.context.startActivity(localIntent);
		((Activity) this.activity.context).finish();
	}
}

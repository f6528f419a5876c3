/*
 * Closes the search screen and hands ShopList_Activity an empty search_str with result code 0, the
 * same code a confirmed search uses.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

class SearchClearListener implements View.OnClickListener{
	final ShopList_SearchActivity activity;
	
	SearchClearListener(ShopList_SearchActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(activity.context,ShopList_Activity.class);
		intent.putExtra("search_str", "");
		activity.setResult(0, intent);
		activity.finish();
	}

}

/*
 * Returns the typed search text to the caller with result code 0, after saving it to the search
 * history.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;

class SearchConfirmListener implements View.OnClickListener{
	final ShopList_SearchActivity activity;
	
	SearchConfirmListener(ShopList_SearchActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		String search_str = activity.searchEdit.getText().toString();
		System.out.println("search_str : "+search_str);
		// Empty input only shows a toast; the search screen stays open and nothing is saved or
		// returned.
		if(search_str.equals("") || search_str.equals(null)){
			activity.showCenterToast("请输入搜索内容");
		}else{
			//添加历史搜索
			activity.saveSearchHistory();
			Intent intent = new Intent(activity.context,ShopList_Activity.class);
			intent.putExtra("search_str", search_str);
			activity.setResult(0, intent);
			activity.finish();
		}		
	}
}

/*
 * Selecting a sub-category highlights it and stores its id as categoryId. It then resets paging to
 * page 1, shows a progress message and requests that category's products.
 */
package com.bravenia.cc.main;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.entity.Children;

class BrandSubItemClickListener implements AdapterView.OnItemClickListener {

	final Shop_Activity activity;

	BrandSubItemClickListener(Shop_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView arg0, View arg1, int arg2,
			long arg3) {
		activity.subClassifyAdapter.notifyDataSetInvalidated();
		activity.subClassifyAdapter.setSelectedPosition(arg2);
		activity.categoryId = ((Children) activity.childList.get(arg2)).getId();
		activity.activeType = 1;
		activity.pageIndex = 1;
		activity.showProgress("请稍等，正在加载数据...");
		// The path is shopId/categoryId/pageIndex; shop "5" with category "20" gives "5/20/1".
		// ShopPageLoadClickListener builds the same path for the next page.
		activity.request(ApiUrls.mBrandProductUrl, 1, 2, activity.shopId + "/" + activity.categoryId + "/" + activity.pageIndex);
		Log.d("777777777777",activity.categoryId);
	}
}

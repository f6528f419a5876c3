/*
 * On click, takes the text after the first "=" in this page's url and opens the brand activity
 * with it as "id" and "shopType" "1". Page p uses urls[p - 1].
 */
package com.bravenia.cc.view;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.bravenia.cc.main.ProductBrand_Activity;

class BrandClickListener implements OnClickListener {
	
	final BannerViewPagerAdapter adapter;
	private final int position;
	
	BrandClickListener(BannerViewPagerAdapter adapter,int position) {
	    this.adapter = adapter;
	    this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// If the url has no "=", indexOf gives -1, so the whole url is used.
		String tag = adapter.urls[position - 1].substring(adapter.urls[position - 1].indexOf("=") + 1, adapter.urls[position - 1].length());
		Intent intent = new Intent(adapter.context, ProductBrand_Activity.class);
    	intent.putExtra("id", tag);
    	intent.putExtra("shopType", "1");
    	adapter.context.startActivity(intent);
	}
}

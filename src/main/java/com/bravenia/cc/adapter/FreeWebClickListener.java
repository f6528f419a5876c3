/*
 * Opens Myactive_Web_Activity for a free-list row's draw page, passing the page address in the
 * "html" extra.
 */
package com.bravenia.cc.adapter;

import android.content.Intent;
import android.view.View;

import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.bravenia.Myactive_Web_Activity;

class FreeWebClickListener implements android.view.View.OnClickListener{
	
	final FreeListAdapter adapter;
	
	private final int position;
	
	FreeWebClickListener(FreeListAdapter adapter,int position) {
		this.adapter=adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		Intent intent1 = new Intent(adapter.context,
				Myactive_Web_Activity.class);

		// The address is the draw base URL followed by the member id, a slash, the order id and
		// ".do"; member "12" and order "34" give the base plus "12/34.do".
		intent1.putExtra(
				"html",
				ApiUrls.wapChoujiangUrl
						+ adapter.products.get(position)
								.getMemberId() + "/"
						+ adapter.products.get(position)
								.getOrderId() + ".do");
		adapter.context.startActivity(intent1);
	}
	
}

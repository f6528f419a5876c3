package com.bravenia.cc.adapter;

import android.view.View;

import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.http.HttpHelper;

class SnatchRequestClickListener implements android.view.View.OnClickListener {
	final SnatchListAdapter adapter;
	private final int position;

	SnatchRequestClickListener(SnatchListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The request gets one path argument, "1/" + pid; e.g. pid "57" sends "1/57".
		String pid = adapter.products.get(position).getPid();
		// the handler must belong to the clicked row, not to the last rendered one
		HttpHelper.startRequestWithContext(adapter.app, ApiUrls.activeInfoUrl, 1,
				new SnatchResultHandler(adapter, position), adapter.context,
				new String[] { "1" + "/" + pid });
	}
}

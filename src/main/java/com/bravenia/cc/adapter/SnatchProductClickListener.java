/*
 * Opens ProductSnatch_Activity for one snatch row, passing that row's pid as the "id" extra. The
 * pid is looked up in the adapter's list at click time, using the position fixed when the listener
 * was built.
 */
package com.bravenia.cc.adapter;

import android.content.Intent;
import android.view.View;

import com.bravenia.cc.main.ProductSnatch_Activity;

class SnatchProductClickListener implements android.view.View.OnClickListener {

	final SnatchListAdapter adapter;

	private final int position;

	SnatchProductClickListener(SnatchListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent snatch_intent = new Intent(adapter.context,
				ProductSnatch_Activity.class);
		snatch_intent.putExtra("id", adapter.products.get(position).getPid());
		adapter.context.startActivity(snatch_intent);
	}

}

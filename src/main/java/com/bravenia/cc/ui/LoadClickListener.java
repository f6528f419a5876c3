/*
 * Click handler that starts the owning list's load-more action.
 */
package com.bravenia.cc.ui;

import android.view.View;

class LoadClickListener implements View.OnClickListener 
{
	final DhListView_RefreshLoad listView;

	LoadClickListener(DhListView_RefreshLoad listView)
    {
		this.listView = listView;
    }

	@Override
    public void onClick(View v)
    {
	    this.listView.startLoadMore();
    }

}

/*
 * After the first global layout, copies the header content's height into the list's headerHeight
 * and then unregisters itself, so it measures only once.
 */
package com.bravenia.cc.ui;

import android.view.ViewTreeObserver;

class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener 
{
	final DhListView_RefreshLoad listView;

	HeaderLayoutListener(DhListView_RefreshLoad listView)
    {
		this.listView = listView;
    }

	@Override
    public void onGlobalLayout()
    {
		int height = listView.headerContent.getHeight();
		this.listView.headerHeight = height;
		this.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

}

/*
 * Closes the horizontally swiped list row when scrolling stops. The application's density state
 * holds that row's adapter position, with -1 meaning none. closeOpenedItem scrolls the row's
 * HorizontalScrollView back to its start and clears the value.
 */
package com.bravenia.cc.ui;

import android.content.Context;
import android.util.Log;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;

import com.bravenia.app.DHApplication;

class HsDeleteScrollListener implements AbsListView.OnScrollListener 
{

	private DHApplication app;
	private DhListView_HsDelete listView;

	public HsDeleteScrollListener(Context context,DhListView_HsDelete listView)
    {
	    this.listView = listView;
	    app = (DHApplication) context.getApplicationContext();
    }
	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3)
	{

	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1)
	{
		 Log.e("list", "onScrollChanged"+arg1);
		if (arg1 == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
		{
			closeOpenedItem();
		}

	}
	public void closeOpenedItem()
	{
		int firstPos = listView.getFirstVisiblePosition();
		if (app.getDensityState() != -1)
		{
			int densityState = app.getDensityState();
			HorizontalScrollView ml = (HorizontalScrollView) listView
			        .getChildAt(densityState - firstPos);
			if (ml != null)
			{
				ml.smoothScrollTo(0, 0);
			}
			app.setDensityState(-1);
		}
	}

}

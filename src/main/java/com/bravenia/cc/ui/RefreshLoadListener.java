/*
 * Callbacks for a list's pull-to-refresh and load-more actions.
 */
package com.bravenia.cc.ui;

public interface RefreshLoadListener 
{
		public void onRefresh();

		public void onLoadMore();
}

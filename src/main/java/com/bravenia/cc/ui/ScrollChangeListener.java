/*
 * Receives a DhScrollView_Shop's new and previous scroll offsets.
 */
package com.bravenia.cc.ui;

/**
 * 滚动监听器
 * 
 */
public interface ScrollChangeListener {
	public void onScrollChanged(DhScrollView_Shop scrollView, int x, int y,
			int oldx, int oldy);

}

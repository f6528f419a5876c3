/*
 * List scroll listener extended with a callback that names the scrolled view.
 */
package com.bravenia.cc.ui;

import android.view.View;
import android.widget.AbsListView;

public interface ScrollViewListener extends AbsListView.OnScrollListener 
 {
     
	public void onViewScrolled(View scrollView);

 }

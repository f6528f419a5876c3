/*
 * A GridView that is measured with an almost unlimited height limit, so it takes the full height
 * of all its rows instead of scrolling itself, for example inside a scrolling parent.
 */
package com.bravenia.cc.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class DhGridView extends GridView {

	public DhGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DhGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DhGridView(Context context) {
		super(context);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MeasureSpec keeps the mode in the top two bits, so shifting right by two keeps the size
		// within range; AT_MOST lets the grid grow as tall as its rows need.
		int heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightSpec);
	}
}

/*
 * Tab label using the indicator's tab style that knows its page index and caps its width at the
 * indicator's maxTabWidth.
 */
package com.bravenia.cc.ui;

import android.content.Context;
import android.widget.TextView;

import com.bravenia.app.R;

class TabView extends TextView 
{
	final TabPageIndicator indicator;

	public TabView(TabPageIndicator indicator, Context context)
	{
		super(context, null, R.attr.vpiTabPageIndicatorStyle);
		this.indicator = indicator;
	}

	int index;

	public int getIndex()
	{
		return index;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Re-measure if we went beyond our maximum size.
		if (this.indicator.maxTabWidth > 0
				&& getMeasuredWidth() > this.indicator.maxTabWidth) {
			// The second pass forces the width to exactly the cap, and a cap of 0 or less means no
			// limit.
			super.onMeasure(MeasureSpec.makeMeasureSpec(
					this.indicator.maxTabWidth, MeasureSpec.EXACTLY),
					heightMeasureSpec);
		}
	}

}

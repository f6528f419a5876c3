package com.bravenia.cc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * Adapter view under the wheels: scrolling is set from the touch until the wheel has come to rest,
 * and ScrollHandler then calls onScrollEnd once.
 */
public abstract class WheelBase extends AdapterView<Adapter> {

	boolean scrolling;

	public WheelBase(Context context) {
		super(context);
	}

	public WheelBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WheelBase(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	abstract void onScrollEnd();
}

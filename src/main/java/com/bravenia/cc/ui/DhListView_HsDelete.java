package com.bravenia.cc.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class DhListView_HsDelete extends ListView {
	private HsDeleteScrollListener swipeScrollListener;

	public DhListView_HsDelete(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DhListView_HsDelete(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initListener(context);
	}

	public DhListView_HsDelete(Context paramContext) {
		super(paramContext);
	}

	/**
	 * 如果打开了一个条目 关闭它
	 */
	public void handleRelease() {
		// Needs initListener to have run; only the AttributeSet constructor calls it, so with the
		// other constructors this throws NullPointerException.
		swipeScrollListener.closeOpenedItem();
	}

	public void initListener(Context context) {
		this.swipeScrollListener = new HsDeleteScrollListener(context, this);
		// Replaces any scroll listener set earlier.
		this.setOnScrollListener(swipeScrollListener);
	}
}

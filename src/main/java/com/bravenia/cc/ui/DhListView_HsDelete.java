/*
 * A ListView whose constructors each create an HsDeleteScrollListener bound to this list and
 * install it as the scroll listener; handleRelease then asks that same listener to close any
 * opened item.
 */
package com.bravenia.cc.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class DhListView_HsDelete extends ListView {
	private HsDeleteScrollListener swipeScrollListener;

	public DhListView_HsDelete(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initListener(context);
	}

	public DhListView_HsDelete(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initListener(context);
	}

	public DhListView_HsDelete(Context paramContext) {
		super(paramContext);
		this.initListener(paramContext);
	}

	/**
	 * 如果打开了一个条目 关闭它
	 */
	public void handleRelease() {
		// Needs initListener to have run; every constructor calls it.
		swipeScrollListener.closeOpenedItem();
	}

	/**
	 * Calling setOnScrollListener later would replace the installed listener, but handleRelease
	 * would still use the one kept in swipeScrollListener.
	 */
	public void initListener(Context context) {
		this.swipeScrollListener = new HsDeleteScrollListener(context, this);
		this.setOnScrollListener(swipeScrollListener);
	}
}

package com.bravenia.cc.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * Scroll view that holds one content view and asks for a refresh when it is pulled down from the
 * top further than a third of its height.
 */
public class DhScrollView_Refresh extends ScrollView {
	private float downY; // 按下时的纵坐标
	private boolean refreshing;
	private ExpiryListener refreshListener;

	public DhScrollView_Refresh(Context context) {
		super(context);
	}

	public DhScrollView_Refresh(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Replaces the content with the given view.
	 */
	public void setContent(View content, int type) {
		removeAllViews();
		addView(content);
	}

	public void setonRefreshListener(ExpiryListener listener) {
		this.refreshListener = listener;
	}

	public void stopRefreshing() {
		refreshing = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			if (getScrollY() == 0 && !refreshing && refreshListener != null
					&& ev.getY() - downY > getHeight() / 3) {
				refreshing = true;
				refreshListener.onExpiring();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}

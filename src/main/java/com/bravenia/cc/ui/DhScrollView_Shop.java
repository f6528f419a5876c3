/*
 * A ScrollView that decides whether to take a drag from its children using movement totals for the
 * current gesture and two static flags from ShopView_Activity and ShopGrid_Fragment. It also
 * reports scroll changes to an optional ScrollChangeListener. A down event resets the totals, and
 * each move adds the absolute size of its step.
 */
package com.bravenia.cc.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.bravenia.cc.main.ShopGrid_Fragment;
import com.bravenia.cc.main.ShopView_Activity;

public class DhScrollView_Shop extends ScrollView {
	private float lastX, lastY; // 上次点击的坐标
	private float totalDeltaX, totalDeltaY; // 移动的总距离
	private float lastDeltaY; // 手指移动的一次距离
	private ScrollChangeListener scrollViewListener;

	public DhScrollView_Shop(Context context) {
		super(context);
		scrollViewListener = null;
	}

	public DhScrollView_Shop(Context context, AttributeSet attrs) {
		super(context, attrs);
		scrollViewListener = null;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean interceptChild = false;

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN: // 按下
			totalDeltaY = totalDeltaX = 0;

			lastX = ev.getX();
			lastY = ev.getY();

			break;
		case MotionEvent.ACTION_MOVE: // 移动
			float curX = ev.getX();
			float curY = ev.getY();
			totalDeltaX += Math.abs(curX - lastX);
			totalDeltaY += Math.abs(curY - lastY);
			lastDeltaY = curY - lastY;

			lastX = curX;
			lastY = curY;

			// 横向移动、需要重新加载时向上滑动或者列表未就绪时不拦截
			if (!(totalDeltaX < totalDeltaY)
					|| (lastDeltaY < 0 & ShopView_Activity.needReload)
					|| !ShopGrid_Fragment.initialized) {
				return interceptChild;
			}
			break;
		case MotionEvent.ACTION_UP: // 手指抬起
			break;
		}
		interceptChild = super.onInterceptTouchEvent(ev);
		return interceptChild;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// The listener is null until setScrollViewListener is called, so scroll changes are
		// reported only after that.
		if (scrollViewListener != null)
			scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
	}

	public void setScrollViewListener(ScrollChangeListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}
}

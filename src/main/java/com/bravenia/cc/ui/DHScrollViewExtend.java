/*
 * A ScrollView that declines to intercept a move event when the finger travelled further sideways
 * than up or down since the previous event, so horizontally scrolling children keep the gesture;
 * every other event goes to the normal ScrollView interception.
 */
package com.bravenia.cc.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class DHScrollViewExtend extends ScrollView {
	private float lastX, lastY; // 上次点击的坐标
	private float deltaX, deltaY; // 移动的距离
	
	public DHScrollViewExtend(Context context) {
		super(context);
	}

	public DHScrollViewExtend(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN: // 按下
			deltaX = deltaY = 0;
			lastX = ev.getX();
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE: // 移动
			float curX = ev.getX();
			float curY = ev.getY();
			deltaX = Math.abs(curX - lastX);
			deltaY = Math.abs(curY - lastY);
			lastX = curX;
			lastY = curY;

			// The comparison uses the step since the last event, not a running total: a step of dx
			// 5 and dy 3 is left to the child.
			if (deltaX > deltaY)
				return false;
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
}

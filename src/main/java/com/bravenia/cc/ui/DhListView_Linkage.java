/*
 * A ListView that lets the user drag past its top or bottom edge by shifting its content with
 * scrollTo at half the finger distance. On release it animates the offset back to zero by posting
 * itself as a Runnable whose step grows on every frame. onTouchEvent and run share touchStartY and
 * scrollOffset, where a touchStartY of 0 means that no edge drag is being tracked.
 */
package com.bravenia.cc.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class DhListView_Linkage extends ListView implements Runnable {

	private float touchStartY = 0; // 第一次手指触摸屏幕时候的Y坐标
	private int scrollOffset = 0; // 距离原始位置距离
	private int scrollSpeed = 10;
	private boolean scrollUp = false;

	public DhListView_Linkage(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
		super(paramContext, paramAttributeSet, paramInt);
	}

	public DhListView_Linkage(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
	}

	public DhListView_Linkage(Context paramContext) {
		super(paramContext);
	}

	/**
	 * 抬起手指或者滑动过程中改变偏移量 触发scrollTo()动画
	 */
	public boolean onTouchEvent(MotionEvent paramMotionEvent) {
		switch (paramMotionEvent.getAction()) {
		case MotionEvent.ACTION_DOWN: // 当手指触碰到屏幕时候记录下第一次的Y坐标
			// A new drag starts only when no offset or snap-back is pending; during the animation
			// touchStartY stays set, so down events pass to the list.
			if (touchStartY == 0 && scrollOffset == 0) {
				touchStartY = paramMotionEvent.getY();
				return true;
			}
			break;
		case MotionEvent.ACTION_CANCEL: // 父视图拦截手势时按抬起处理
		case MotionEvent.ACTION_UP: // 手指抬起
			if (scrollOffset != 0) { // 当有偏移量的时候执行动画Runnable
				scrollSpeed = 1; // 重置速度为1
				// Records which side of zero the offset started on, so run can tell when it has
				// crossed zero.
				scrollUp = (scrollOffset >= 0) ? true : false; // 滑动方向
				post(this); // 触发移动到0点坐标动画
				return true;
			} else { // 反之完位置初始化
				touchStartY = 0; // 重置第一次触摸点
				scrollOffset = 0; // 滑动了距离重置
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchStartY != 0) {
				// 滑动距离
				scrollOffset = (int) (touchStartY - paramMotionEvent.getY()); // 坐标滑动距离
				// The offset is start Y minus current Y, so a pull down is negative: a 60 px pull
				// at the top gives -60, which is halved to -30.
				if ((scrollOffset < 0 && getFirstVisiblePosition() == 0 // 判断是否从顶层移动
						&& (getChildCount() == 0 || getChildAt(0).getTop() == 0))
						|| (scrollOffset > 0 && getLastVisiblePosition() == getCount() - 1)) { // 判断是否从底下部移动
					scrollOffset = scrollOffset / 2; // 使得滑动有流畅感
					scrollTo(0, scrollOffset);
					return true;
				}
			}
			// Away from the edges any offset is dropped and the list scrolls normally.
			scrollOffset = 0; // 没有移动是偏移距离为0
			break;

		default:
			break;
		}
		return super.onTouchEvent(paramMotionEvent);
	}

	public void run() {
		// The step grows by one each frame: from 10 the offset goes to 9, 7 and 4, then reaches 0
		// and stops.
		scrollOffset += (scrollOffset > 0) ? -scrollSpeed : scrollSpeed;
		scrollTo(0, scrollOffset);

		if ((scrollUp && scrollOffset <= 0) || // 越过原点时停止Runnable
				(!scrollUp && scrollOffset >= 0)) {
			scrollTo(0, 0); // 定位到0点坐标
			scrollOffset = 0; // 重置
			touchStartY = 0; // 重置第一次触摸点
		} else {
			scrollSpeed++;
			postDelayed(this, 10);
		}

	}

}

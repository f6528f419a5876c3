/*
 * Watches touches on a row's horizontal scroll view. On release or cancel it posts a delayed
 * message to its own ScrollHandler, which polls until scrolling stops and then calls snapScroll.
 * lastScrollX, handler and messageWhat are shared with that handler.
 */
package com.bravenia.cc.adapter;

import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

class ScrollTouchListener implements View.OnTouchListener {
	final CollectShopAdapter adapter;
	int lastScrollX;
	private final int position;
	Handler handler;
	int messageWhat;

	ScrollTouchListener(CollectShopAdapter adapterdetailed_overview_listview, final int i) {
		this.adapter = adapterdetailed_overview_listview;
		this.position = i;
		this.lastScrollX = 0;
		this.messageWhat = -9983761;
		this.handler = new ScrollHandler(this);
	}

	// Snaps the row either open (half a screen) or closed once scrolling has stopped
	final void snapScroll(Object param) {
		// The threshold is an eighth of the screen width: at 1080 px it is 135, so scrollX 200
		// snaps to 540 and scrollX 100 snaps back to 0. Both branches record this row's position
		// in the app.
		if (((View) param).getScrollX() > adapter.app.getScreenWidth() / 8) {
			((HorizontalScrollView) param).smoothScrollTo(adapter.app.getScreenWidth() / 2, 0);
			adapter.app.setDensityState(position);
			Log.e("handlerstop", "if");
		} else {
			((HorizontalScrollView) param).smoothScrollTo(0, 0);
			Log.e("handlerstop", "else");
			adapter.app.setDensityState(position);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Log.e("onTouch", "close");
		adapter.listView.handleRelease();
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			handler.sendMessageDelayed(handler.obtainMessage(this.messageWhat, v), 5L);
		}
		// Returns false so the scroll view still handles the touch itself.
		return false;
	}
}

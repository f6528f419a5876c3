/*
 * On every touch of a favourites row's swipe view, calls the list view's handleRelease. On
 * ACTION_UP or ACTION_CANCEL it also posts a message carrying the view, delayed by 5 ms, to its
 * own CollectTouchHandler.
 */
package com.bravenia.cc.adapter;

import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class CollectTouchListener implements View.OnTouchListener {
	private final int position;
	private int messageWhat;
	Handler handler;
	final ProductCollectAdapter owner;

	CollectTouchListener(ProductCollectAdapter owner,int position){
		this.owner=owner;
		this.position=position;
		this.messageWhat=-9983761;
		this.handler=new CollectTouchHandler(this);
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		Log.e("onTouch", "close");
		owner.listView.handleRelease();
		if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			// The message's what is messageWhat and its obj is the touched view.
			handler.sendMessageDelayed(handler.obtainMessage(messageWhat, view), 5);
		}
		// Returning false leaves the event unconsumed, so the scroll view still handles its own
		// scrolling.
		return false;
	}
}

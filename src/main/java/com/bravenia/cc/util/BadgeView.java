/*
 * Shows a count as white text on a red oval at a chosen corner of a target view. Position and
 * margins are read only when the first show() wraps the target in a FrameLayout, so they must be
 * set before it; after that show() and hide() just toggle visibility. The background colour can
 * change at any time, since the one drawable is kept.
 */
package com.bravenia.cc.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small round count shown over a corner of another view (the cart icon). On the first show()
 * the target is put in a frame with the badge over it.
 */
public class BadgeView extends TextView {

	private final View target;
	/**
	 * Defaults to 2, the top right corner.
	 */
	private int position = 2;
	private int horizontalMargin;
	private int verticalMargin;
	private final GradientDrawable background = new GradientDrawable();

	public BadgeView(Context context, View target) {
		super(context);
		this.target = target;
		background.setShape(GradientDrawable.OVAL);
		background.setColor(Color.RED);
		setBackground(background);
		setTextColor(Color.WHITE);
		setGravity(Gravity.CENTER);
		// Starts hidden until show() is called.
		setVisibility(View.GONE);
	}

	/** 1 top left, 2 top right, 3 bottom left, 4 bottom right. */
	public void setBadgePosition(int position) {
		this.position = position;
	}

	public void setBadgeMargin(int horizontal, int vertical) {
		horizontalMargin = horizontal;
		verticalMargin = vertical;
	}

	public void setBadgeBackgroundColor(int color) {
		background.setColor(color);
	}

	public void show() {
		// Wrapping happens once, because afterwards the badge has a parent. If the target has no
		// ViewGroup parent, the badge is made visible without being attached anywhere.
		if (getParent() == null && target != null && target.getParent() instanceof ViewGroup) {
			ViewGroup parent = (ViewGroup) target.getParent();
			// The target's index and layout params are taken before it is removed, so the frame
			// takes its exact slot and size.
			int index = parent.indexOfChild(target);
			ViewGroup.LayoutParams params = target.getLayoutParams();
			parent.removeView(target);
			FrameLayout frame = new FrameLayout(getContext());
			parent.addView(frame, index, params);
			frame.addView(target);
			frame.addView(this, badgeParams());
		}
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}

	private FrameLayout.LayoutParams badgeParams() {
		// Position 3 gives BOTTOM here and LEFT below, since 3 % 2 is 1; position 4 gives bottom
		// right.
		int vertical = position <= 2 ? Gravity.TOP : Gravity.BOTTOM;
		int horizontal = position % 2 == 1 ? Gravity.LEFT : Gravity.RIGHT;
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				vertical | horizontal);
		// The same horizontal margin goes on both sides, and the same vertical margin top and
		// bottom.
		params.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
		return params;
	}
}

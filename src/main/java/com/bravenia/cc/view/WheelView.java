/*
 * A vertical picker wheel built on AbstractWheel that adds its own drawing. After the children
 * draw, dispatchDraw paints a selector drawable over the center slot and fading shades at the top
 * and bottom. onLayout recomputes the selector rectangle from the gallery center and the first
 * child's measured height, so drawing always uses the rectangle from the last layout. Scroll
 * settling adds a click sound-effect request, and an orientation value of 1 is rejected.
 */
package com.bravenia.cc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SoundEffectConstants;
import android.view.View;

import com.bravenia.app.R;

public class WheelView extends AbstractWheel {
	/** Item height used when there is no child to measure */
	private static final int DEFAULT_ITEM_HEIGHT = 50;
	/** Top and bottom shadows colors */
	private static final int[] SHADE_COLORS = new int[] { 0xFF111111,
			0x00AAAAAA, 0x00AAAAAA };
	/** Default alpha value for unselected items */
	private static final float SELECTION_DIVIDER_ACTIVE_ALPHA = 1f;

	private Drawable selector = null;
	/** Bounds of the selector */
	private Rect selectorRect = new Rect();
	private GradientDrawable topShadow = null;
	private GradientDrawable bottomShadow = null;

	/**
	 * Constructor
	 */
	public WheelView(Context context) {
		super(context);

		initView(context);
	}

	/**
	 * Constructor
	 */
	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initView(context);
	}

	/**
	 * Constructor
	 */
	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * Initializes class data
	 * 
	 * @param context
	 *            the context
	 */
	private void initView(Context context) {
		setVerticalScrollBarEnabled(false);
		setSlotInCenter(true);
		// setOrientation is the override below, which throws for 1, so initialization must pass
		// another value.
		setOrientation(2);
		
		setGravity(Gravity.CENTER_HORIZONTAL);
		// The constant is 1, so unselected items draw fully opaque.
		setUnselectedAlpha(SELECTION_DIVIDER_ACTIVE_ALPHA);
		setWillNotDraw(false);

		selector = getContext().getResources().getDrawable(R.drawable.wheel_val);

		topShadow = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, SHADE_COLORS);
		bottomShadow = new GradientDrawable(
				GradientDrawable.Orientation.BOTTOM_TOP, SHADE_COLORS);

		setBackgroundResource(R.drawable.wheel_bg);
		setSoundEffectsEnabled(false);
	}


	/**
	 * Draws the wheel's values background and shadows.
	 * 
	 * @param canvas
	 *            the canvas for drawing
	 */
	private void drawSelector(Canvas canvas) {
		if (selector != null) {
			selector.setBounds(selectorRect);
			selector.draw(canvas);
		}
	}

	/**
	 * Draws shadows on top and bottom of the wheel view.
	 * 
	 * @param canvas
	 *            the canvas for drawing
	 */
	private void drawShadows(Canvas canvas) {
		// Each shade is twice the selector height; a 50-pixel selector gives 100-pixel shades at
		// top and bottom.
		int height = (int) (2 * selectorRect.height());
		topShadow.setBounds(0, 0, getWidth(), height);
		topShadow.draw(canvas);

		bottomShadow.setBounds(0, getHeight() - height, getWidth(),
				getHeight());
		bottomShadow.draw(canvas);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The selector and shades are drawn after the children, so they lie over the items.
		super.dispatchDraw(canvas);

		drawSelector(canvas);
		drawShadows(canvas);

	}

	@Override
	protected void onScrollSettled() {
		super.onScrollSettled();
		playSoundEffect(SoundEffectConstants.CLICK);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		int selectorY = getCenterOfGallery();
		View childView = getChildAt(0);
		// With no children the 50-pixel default is used, so the selector still has a size before
		// any items exist.
		int height = (childView != null) ? childView.getMeasuredHeight() : DEFAULT_ITEM_HEIGHT;
		// The rectangle is centered on the gallery center; a center of 200 and a height of 50 give
		// rows 175 to 225, inset by the horizontal padding.
		selectorY -= height / 2;

		selectorRect.set(getPaddingLeft(), selectorY, getWidth() - getPaddingRight(), selectorY + height);

	}

	@Override
	public void setOrientation(int orientation) {
		if (1 == orientation)
			throw new IllegalArgumentException(
					"The orientation must be VERTICAL");

		super.setOrientation(orientation);
	}
}

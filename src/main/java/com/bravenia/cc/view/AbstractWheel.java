/*
 * Shows adapter rows as child views laid end to end along one axis, keeping only those that cover
 * the inner area. layoutItems puts the selected row in the slot and fills outward. During a drag,
 * trackMotionScroll shifts the children, recycles those that leave into scrap, fills the gaps and
 * selects the row nearest the slot. Child i stands for position firstPosition + i, and wrap maps
 * that position to an adapter index. On release, onTouchEvent posts ScrollHandler, and flings go
 * to FlingRunnable.
 */
package com.bravenia.cc.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

import java.util.ArrayDeque;

/**
 * A scrolling strip of adapter rows, vertical (2) or horizontal (1). The selected row sits in the
 * slot (the centre, or the start when slotInCenter is off); dragging and flinging move the rows,
 * and on release the nearest row is scrolled into the slot and becomes the selection.
 */
public abstract class AbstractWheel extends WheelBase implements GestureDetector.OnGestureListener {

	/**
	 * Cached adapter count, refreshed by the observer; when it is zero, layoutItems leaves the
	 * wheel empty.
	 */
	int itemCount;
	/**
	 * Position of child 0; it may be negative or past the count while scrollCycle is on.
	 */
	int firstPosition;
	int downTouchPosition = INVALID_POSITION;
	boolean isSmoothScrolling;
	boolean shouldStopFling;
	/**
	 * Set when a drag moves the selection to another row; once movement finishes,
	 * onFinishedMovement posts resetFlagRunnable.
	 */
	boolean suppressSelectionChanged;
	int animationDuration = 400;

	private Adapter adapter;
	private int selectedPosition;
	/**
	 * 1 means horizontal; any other value, including the default 2, means vertical.
	 */
	private int orientation = 2;
	private int gravity = Gravity.NO_GRAVITY;
	private float unselectedAlpha = 1f;
	private boolean slotInCenter;
	private boolean scrollCycle;
	private boolean layoutPending;
	private OnSelectListener endFlingListener;
	/**
	 * Views taken off either end; addItem hands one back to the adapter as the view to reuse.
	 */
	private final ArrayDeque<View> scrap = new ArrayDeque<View>();
	private final FlingRunnable flingRunnable = new FlingRunnable(this);
	private final ResetFlagRunnable resetFlagRunnable = new ResetFlagRunnable(this);
	private final LayoutRunnable layoutRunnable = new LayoutRunnable(this);
	private final ScrollHandler scrollHandler = new ScrollHandler(this);
	private final GestureDetector gestureDetector;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			// Any data change puts the selection back on the first row. Rows are rebuilt here only
			// once the view has a height; before that, onLayout builds them.
			itemCount = adapter.getCount();
			selectedPosition = 0;
			firstPosition = 0;
			if (getHeight() > 0) {
				layoutItems();
			}
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	};

	public AbstractWheel(Context context) {
		this(context, null);
	}

	public AbstractWheel(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AbstractWheel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		gestureDetector = new GestureDetector(context, this);
		gestureDetector.setIsLongpressEnabled(false);
	}

	@Override
	public Adapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		adapter.registerDataSetObserver(observer);
		// Runs the observer once, so itemCount and the positions match the new adapter before the
		// next layout.
		observer.onChanged();
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		// Returns null when the selected row is not among the current children.
		return getChildAt(selectedPosition - firstPosition);
	}

	@Override
	public int getSelectedItemPosition() {
		// For example, with 5 items a selectedPosition of -1 reports 4.
		return itemCount == 0 ? INVALID_POSITION : wrap(selectedPosition);
	}

	@Override
	public void setSelection(int position) {
		selectedPosition = position;
		// performPendingLayout skips its work when onLayout has already rebuilt the rows in
		// between, because onLayout clears this flag.
		layoutPending = true;
		post(layoutRunnable);
	}

	void performPendingLayout() {
		if (layoutPending) {
			layoutPending = false;
			layoutItems();
		}
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
		requestLayout();
	}

	boolean isVertical() {
		return orientation != 1;
	}

	public void setGravity(int gravity) {
		this.gravity = gravity;
		requestLayout();
	}

	public void setUnselectedAlpha(float alpha) {
		unselectedAlpha = alpha;
	}

	public void setSlotInCenter(boolean slotInCenter) {
		this.slotInCenter = slotInCenter;
	}

	public void setScrollCycle(boolean scrollCycle) {
		this.scrollCycle = scrollCycle;
	}

	public void setOnEndFlingListener(OnSelectListener listener) {
		endFlingListener = listener;
	}

	/** The middle of the inner area along the scrolling axis. */
	public int getCenterOfGallery() {
		return (innerStart() + innerEnd()) / 2;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		layoutPending = false;
		layoutItems();
	}

	/** Tells the item-selected listener, if any, of the row that has come to rest. */
	protected void onScrollSettled() {
		OnItemSelectedListener listener = getOnItemSelectedListener();
		if (listener != null && itemCount > 0) {
			// The wrapped position is passed as both the position and the id.
			listener.onItemSelected(this, getSelectedView(), getSelectedItemPosition(), getSelectedItemPosition());
		}
	}

	@Override
	void onScrollEnd() {
		if (endFlingListener != null) {
			endFlingListener.onSelected(this);
		}
	}

	void onFinishedMovement() {
		// While a smooth scroll runs, the movement is not yet over, so scrolling stays set.
		if (isSmoothScrolling) {
			return;
		}
		scrolling = false;
		if (suppressSelectionChanged) {
			post(resetFlagRunnable);
		}
		invalidate();
	}

	/** Moves the selected row into its slot. */
	void scrollIntoSlots() {
		View selected = getSelectedView();
		if (selected != null) {
			// For example, with a centred slot, a centre of 100 and a 40-pixel row, slotStart is
			// 80; a row whose top is at 95 is then scrolled by -15.
			flingRunnable.smoothScroll(slotStart(selected) - startOf(selected));
		}
	}

	void trackMotionScrollVertical(int delta) {
		trackMotionScroll(delta);
	}

	void trackMotionScrollHorizontal(int delta) {
		trackMotionScroll(delta);
	}

	private void trackMotionScroll(int delta) {
		if (getChildCount() == 0) {
			return;
		}
		// Without cycling, a drag may not carry the first or last item past its slot. For delta <
		// 0 the edge is the last child: if that child is the last item, with its top at 130 and
		// slotStart 80, the limit is -50 and a delta of -70 becomes -50. If that row is already
		// above the slot, delta becomes 0.
		if (!scrollCycle) {
			View edge = delta < 0 ? getChildAt(getChildCount() - 1) : getChildAt(0);
			int edgePosition = delta < 0 ? itemCount - 1 : 0;
			if (firstPosition + indexOfChild(edge) == edgePosition) {
				int limit = slotStart(edge) - startOf(edge);
				delta = delta < 0 ? Math.max(delta, Math.min(limit, 0)) : Math.min(delta, Math.max(limit, 0));
			}
		}
		for (int i = 0; i < getChildCount(); i++) {
			if (isVertical()) {
				getChildAt(i).offsetTopAndBottom(delta);
			} else {
				getChildAt(i).offsetLeftAndRight(delta);
			}
		}
		// Rows lying wholly before the start are recycled from the front, and each one advances
		// firstPosition. Rows lying wholly past the end are recycled from the back. At least one
		// child is kept, so the fills below have an edge to start from.
		while (getChildCount() > 1 && endOf(getChildAt(0)) <= innerStart()) {
			recycle(0);
			firstPosition++;
		}
		while (getChildCount() > 1 && startOf(getChildAt(getChildCount() - 1)) >= innerEnd()) {
			recycle(getChildCount() - 1);
		}
		fillToStart(firstPosition - 1, startOf(getChildAt(0)));
		fillToEnd(firstPosition + getChildCount(), endOf(getChildAt(getChildCount() - 1)));
		// The selection becomes the child whose start is closest to its slot position. On a tie
		// the earlier child wins, because the comparison is strict.
		int nearest = 0;
		for (int i = 1; i < getChildCount(); i++) {
			View child = getChildAt(i);
			View best = getChildAt(nearest);
			if (Math.abs(slotStart(child) - startOf(child)) < Math.abs(slotStart(best) - startOf(best))) {
				nearest = i;
			}
		}
		if (firstPosition + nearest != selectedPosition) {
			selectedPosition = firstPosition + nearest;
			suppressSelectionChanged = true;
		}
		applyAlpha();
		invalidate();
	}

	private void layoutItems() {
		while (getChildCount() > 0) {
			recycle(0);
		}
		if (itemCount == 0) {
			invalidate();
			return;
		}
		// Only a non-cycling wheel clamps the selection into 0..itemCount-1; a cycling wheel keeps
		// any value and relies on wrap.
		if (!scrollCycle) {
			selectedPosition = Math.max(0, Math.min(selectedPosition, itemCount - 1));
		}
		firstPosition = selectedPosition;
		// The selected row is added first and placed in the slot; the fills then build toward the
		// start and the end from its edges.
		View selected = addItem(selectedPosition, -1);
		place(selected, slotStart(selected));
		fillToStart(selectedPosition - 1, startOf(selected));
		fillToEnd(selectedPosition + 1, endOf(selected));
		applyAlpha();
		invalidate();
	}

	private void fillToStart(int position, int edge) {
		// Adds rows before the first child, each at index 0, until the start edge reaches
		// innerStart or, when not cycling, position 0 has been added. firstPosition follows each
		// added row.
		while (edge > innerStart() && (scrollCycle || position >= 0)) {
			View child = addItem(position, 0);
			place(child, edge - sizeOf(child));
			edge = startOf(child);
			firstPosition = position--;
		}
	}

	private void fillToEnd(int position, int edge) {
		while (edge < innerEnd() && (scrollCycle || position < itemCount)) {
			// Appends rows after the last child until the end edge reaches innerEnd or, when not
			// cycling, the last item has been added.
			View child = addItem(position++, -1);
			place(child, edge);
			edge = endOf(child);
		}
	}

	private View addItem(int position, int index) {
		// scrap.poll gives null when scrap is empty, so the adapter then builds a fresh view.
		View child = adapter.getView(wrap(position), scrap.poll(), this);
		ViewGroup.LayoutParams lp = child.getLayoutParams();
		if (lp == null) {
			// Rows without layout params fill the cross axis and wrap along the scrolling axis.
			lp = new WheelLayoutParams(isVertical() ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT,
					isVertical() ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT);
		}
		addViewInLayout(child, index, lp, true);
		child.measure(spec(lp.width, getWidth() - getPaddingLeft() - getPaddingRight()),
				spec(lp.height, getHeight() - getPaddingTop() - getPaddingBottom()));
		return child;
	}

	private static int spec(int size, int available) {
		// A fixed size is measured exactly. MATCH_PARENT gets exactly the inner size and
		// WRAP_CONTENT gets at most that size, with a negative inner size taken as 0.
		if (size >= 0) {
			return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
		}
		return MeasureSpec.makeMeasureSpec(Math.max(available, 0),
				size == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
	}

	/** Lays the child out with its start at the given offset along the axis, across by gravity. */
	private void place(View child, int start) {
		int w = child.getMeasuredWidth();
		int h = child.getMeasuredHeight();
		if (isVertical()) {
			int left = getPaddingLeft();
			int space = getWidth() - getPaddingLeft() - getPaddingRight() - w;
			// Across the axis, only centre and right or bottom gravity move the row; anything else
			// keeps it at the leading padding. For example, an inner width of 200 and a centred
			// 120-pixel row give left = padding + 40.
			if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL) {
				left += space / 2;
			} else if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
				left += space;
			}
			child.layout(left, start, left + w, start + h);
		} else {
			int top = getPaddingTop();
			int space = getHeight() - getPaddingTop() - getPaddingBottom() - h;
			if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL) {
				top += space / 2;
			} else if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
				top += space;
			}
			child.layout(start, top, start + w, top + h);
		}
	}

	private void recycle(int index) {
		View child = getChildAt(index);
		removeViewInLayout(child);
		scrap.add(child);
	}

	private void applyAlpha() {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setAlpha(firstPosition + i == selectedPosition ? 1f : unselectedAlpha);
		}
	}

	private int wrap(int position) {
		// Java's % keeps the sign of the left operand, so the count is added back: with 5 items,
		// -1 maps to 4 and 7 maps to 2. An empty adapter maps everything to 0.
		return itemCount == 0 ? 0 : ((position % itemCount) + itemCount) % itemCount;
	}

	/** Where a row's start is when it sits in the slot. */
	private int slotStart(View child) {
		return slotInCenter ? getCenterOfGallery() - sizeOf(child) / 2 : innerStart();
	}

	private int innerStart() {
		return isVertical() ? getPaddingTop() : getPaddingLeft();
	}

	private int innerEnd() {
		return isVertical() ? getHeight() - getPaddingBottom() : getWidth() - getPaddingRight();
	}

	private int startOf(View child) {
		return isVertical() ? child.getTop() : child.getLeft();
	}

	private int endOf(View child) {
		return isVertical() ? child.getBottom() : child.getRight();
	}

	private int sizeOf(View child) {
		return isVertical() ? child.getMeasuredHeight() : child.getMeasuredWidth();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = gestureDetector.onTouchEvent(event);
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			// On release or cancel, a scroller that has already finished is stopped with true.
			// ScrollHandler is posted in every case.
			if (flingRunnable.scroller.isFinished()) {
				flingRunnable.stop(true);
			}
			scrollHandler.post(scrollHandler);
		}
		return handled;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Stops any fling so the finger takes over; returning true keeps the detector receiving
		// the rest of this gesture.
		flingRunnable.stop(false);
		scrolling = true;
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// Keeps the parent from taking over the gesture while the wheel is dragged. The detector's
		// distance is the previous point minus the current one, so it is negated to move the rows
		// with the finger.
		getParent().requestDisallowInterceptTouchEvent(true);
		trackMotionScroll((int) (isVertical() ? -distanceY : -distanceX));
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		flingRunnable.fling((int) (isVertical() ? -velocityY : -velocityX));
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}
}

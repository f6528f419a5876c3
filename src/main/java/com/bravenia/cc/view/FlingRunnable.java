/*
 * Drives the wheel's fling and smooth-scroll animations with a Scroller, one frame per posted run.
 * fling and smoothScroll start the scroller and post this runnable to the wheel. Each run reads
 * the scroller's new offset, moves the wheel by the change since the last offset, and reposts
 * itself until the scroller ends or the wheel's shouldStopFling is set. finishScroll then clears
 * the smooth-scrolling flag, optionally snaps the wheel into slots and reports the end of
 * movement. The vertical and horizontal paths are separate copies, and each keeps its own last
 * offset.
 */
package com.bravenia.cc.view;

import android.widget.Scroller;

class FlingRunnable implements Runnable {
    final AbstractWheel wheel;
    private int lastStartX;
    private int lastStartY;
    Scroller scroller;

    public FlingRunnable(AbstractWheel wheel) {
        this.wheel = wheel;
        scroller = new Scroller(wheel.getContext());
    }

    private void cancelScheduled() {
        wheel.removeCallbacks(this);
    }

    private void finishScroll(boolean fill) {
        wheel.isSmoothScrolling = false;
        scroller.forceFinished(true);
        if (fill)
            wheel.scrollIntoSlots();
        wheel.onFinishedMovement();
    }

    public void animateVertical() {
        // With no items there is nothing to move, so the animation ends at once with a snap.
        if (wheel.itemCount == 0)
            finishScroll(true);
        else {
            // Reset before each step, so the check after the move only sees a stop that was
            // requested during this step.
            wheel.shouldStopFling = false;
            Scroller scroller = this.scroller;
            boolean more = scroller.computeScrollOffset();
            int y = scroller.getCurrY();
            // The delta is positive when the scroller value fell; for example, a lastStartY of
            // 1000 and a y of 940 give 60. Positive moves set the touch position to the first
            // visible item, and negative moves set it to the last.
            int delta = lastStartY - y;
            if (delta > 0) {
                wheel.downTouchPosition = wheel.firstPosition;
                // One frame never moves more than the inner height minus one pixel; a height of
                // 500 with 20 pixels of padding at top and bottom caps the step at 459.
                delta = Math.min(
                        wheel.getHeight()
                                - wheel.getPaddingTop()
                                - wheel.getPaddingBottom()
                                - 1, delta);
            } else {
                int offsetLimit = wheel.getChildCount() - 1;
                wheel.downTouchPosition = offsetLimit + wheel.firstPosition;
                delta = Math.max(
                        -(wheel.getHeight()
                                - wheel.getPaddingBottom()
                                - wheel.getPaddingTop() - 1), delta);
            }

            wheel.trackMotionScrollVertical(delta);

            if (more && !wheel.shouldStopFling) {
                lastStartY = y;
                wheel.post(this);
            } else {
                finishScroll(true);
            }
        }
    }
    
    
    
    public void fling(int velocity) {
        if (velocity != 0) {
            cancelScheduled();
            if (wheel.isVertical()) {
                // A negative velocity starts at Integer.MAX_VALUE so the value can fall without
                // hitting the 0 minimum; a positive velocity starts at 0. The last offset starts
                // equal to the start value, so the first delta is pure movement.
                int initialY = velocity < 0 ? Integer.MAX_VALUE : 0;
                lastStartY = initialY;
                scroller.fling(0, initialY, 0, velocity, 0, Integer.MAX_VALUE, 0,
                        Integer.MAX_VALUE);
                wheel.post(this);
            } else {
                int initialY = velocity < 0 ? Integer.MAX_VALUE : 0;
                // Same start rule, applied to the x axis.
                lastStartX = initialY;
                scroller.fling(initialY, 0, velocity, 0, 0, Integer.MAX_VALUE, 0,
                        Integer.MAX_VALUE);
                wheel.post(this);
            }
        }
    }

    /**
     * Pending frames are removed first, so a queued run cannot move the wheel after it finishes.
     */
    public void stop(boolean fill) {
        wheel.removeCallbacks(this);
        finishScroll(fill);
    }

    public void smoothScroll(int distance) {
        if (distance != 0) {
            if (wheel.isVertical()) {
                cancelScheduled();
                wheel.isSmoothScrolling = true;
                lastStartY = 0;
                // The scroller runs from 0 to -distance, so the deltas (lastStart minus current)
                // add up to +distance.
                scroller.startScroll(0, 0, 0, -distance, ((AbstractWheel)wheel).animationDuration);
                wheel.post(this);
            } else {
                cancelScheduled();
                wheel.isSmoothScrolling = true;
                lastStartX = 0;
                scroller.startScroll(0, 0, -distance, 0, ((AbstractWheel)wheel).animationDuration);
                wheel.post(this);
            }
        }

    }

    @Override
    public void run() {
        // Vertical wheels use animateVertical; the branch below is the horizontal copy, using x,
        // width and left/right padding.
        if (wheel.isVertical()) {
            animateVertical();
        }else {
        if (wheel.itemCount == 0)
            finishScroll(true);
        else {
            wheel.shouldStopFling = false;
            Scroller scroller = this.scroller;
            boolean more = scroller.computeScrollOffset();
            int x = scroller.getCurrX();
            int diff = lastStartX - x;
            if (diff > 0) {
                wheel.downTouchPosition = wheel.firstPosition;
                diff = Math.min(
                        wheel.getWidth()
                                - wheel.getPaddingLeft()
                                - wheel.getPaddingRight()
                                - 1, diff);
            } else {
                int offsetLimit = wheel.getChildCount() - 1;
                wheel.downTouchPosition = offsetLimit + wheel.firstPosition;
                diff = Math.max(
                        -(wheel.getWidth()
                                - wheel.getPaddingRight()
                                - wheel.getPaddingLeft() - 1), diff);
            }

            wheel.trackMotionScrollHorizontal(diff);

            if (more && !wheel.shouldStopFling) {
                lastStartX = x;
                wheel.post(this);
            } else {
                finishScroll(true);
            }
        }
        }
    }
}

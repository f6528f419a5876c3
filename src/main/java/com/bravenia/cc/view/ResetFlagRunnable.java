/*
 * Re-enables selection-change notifications on the wheel, then calls its scroll-settled hook, in
 * that order.
 */
package com.bravenia.cc.view;

class ResetFlagRunnable implements Runnable {
    final AbstractWheel wheel;

    ResetFlagRunnable(AbstractWheel wheel) {
        this.wheel = wheel;
    }

    @Override
    public void run() {
        wheel.suppressSelectionChanged = false;
        wheel.onScrollSettled();
    }
}

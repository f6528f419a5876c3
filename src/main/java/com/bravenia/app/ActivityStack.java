/*
 * Keeps one shared, lazily created ActivityStack that records DHActivity instances as they are
 * pushed, so that all of them can later be finished in one call.
 */
package com.bravenia.app;

import java.util.Stack;

public class ActivityStack {

    private static ActivityStack instance;

    private ActivityStack() {

    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    private static Stack activities;

    public void push(DHActivity activity) {
        if (null == activities) {
            activities = new Stack();
        }
        activities.add(activity);
    }

    /**
     * Calls finish on each non-null activity in push order and then empties the stack; push must
     * have run at least once, because the stack is only created there.
     */
    public void finishAll() {
        int size = activities.size();
        for (int i = 0; i < size; i++) {
            if (null != activities.get(i)) {
                ((DHActivity) activities.get(i)).finish();
            }
        }
        activities.clear();
    }
}

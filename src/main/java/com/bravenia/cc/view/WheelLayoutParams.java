/*
 * Layout parameters for the wheel's children that add nothing of their own; each constructor
 * passes its arguments straight to ViewGroup.LayoutParams.
 */
package com.bravenia.cc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class WheelLayoutParams extends ViewGroup.LayoutParams {

    public  WheelLayoutParams(android.view.ViewGroup.LayoutParams lp) {
        super(lp);
    }

    public WheelLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public WheelLayoutParams(int w, int h) {
        super(w, h);
    }
}

/*
 * A ViewPager page-change listener that declares no extra methods.
 */
package com.bravenia.cc.ui;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {

}

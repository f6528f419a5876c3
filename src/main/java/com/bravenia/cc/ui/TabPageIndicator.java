/*
 * Keeps a row of tabs in step with a ViewPager. setViewPager builds one tab per page title and
 * registers this view as the pager's page listener, and onPageSelected then marks the tab of the
 * shown page. Tabs are built only in setViewPager, so the pager needs its adapter first, and a
 * change in page count needs another call.
 */
package com.bravenia.cc.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Row of tabs over a ViewPager, one TabView per page title: a tap shows that page, and the tab
 * of the page shown is the selected one.
 */
public class TabPageIndicator extends HorizontalScrollView implements PageIndicator {

	private final LinearLayout tabLayout;
	private final OnClickListener tabClickListener = new TabClickListener(this);
	ViewPager viewPager;
	TabSelectListener tabSelectListener;
	int maxTabWidth;

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// Stretches the tab row to the full width when the tabs together are narrower than the
		// view.
		setFillViewport(true);
		tabLayout = new LinearLayout(context);
		addView(tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = tabLayout.getChildCount();
		// With an exact width of 720 and 4 tabs this gives 180; with no tabs or an inexact width
		// it is -1.
		maxTabWidth = count > 0 && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
				? MeasureSpec.getSize(widthMeasureSpec) / count : -1;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		pager.setOnPageChangeListener(this);
		tabLayout.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			TabView tabView = new TabView(this, getContext());
			tabView.index = i;
			tabView.setGravity(Gravity.CENTER);
			tabView.setText(adapter.getPageTitle(i));
			tabView.setOnClickListener(tabClickListener);
			// Zero width with weight 1 shares the row's width equally among the tabs.
			tabLayout.addView(tabView, new LinearLayout.LayoutParams(0,
					ViewGroup.LayoutParams.MATCH_PARENT, 1));
		}
		// Marks the current page's tab at once, since no page-change event comes for the page
		// already shown.
		onPageSelected(pager.getCurrentItem());
	}

	@Override
	public void onPageSelected(int position) {
		// Clears every other tab, so a position outside the range leaves none selected.
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			tabLayout.getChildAt(i).setSelected(i == position);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}

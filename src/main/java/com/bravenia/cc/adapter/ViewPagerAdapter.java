/*
 * Pages a fixed list of views. instantiateItem adds the view for a position to the container and
 * returns that view as its key, so isViewFromObject can match by identity. destroyItem removes the
 * same view again.
 */
package com.bravenia.cc.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter{

	List views = null;

	public ViewPagerAdapter(List views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) views.get(position));
	}
	
	/**
	 * 初始化item view
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView((View) views.get(position));
		return views.get(position);
	}	
}

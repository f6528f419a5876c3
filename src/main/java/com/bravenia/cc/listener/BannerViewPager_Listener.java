/*
 * Page-change listener that highlights the indicator for the selected banner page. Only page
 * selection does any work; the two scroll callbacks are empty.
 */
package com.bravenia.cc.listener;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.bravenia.app.R;

public class BannerViewPager_Listener implements ViewPager.OnPageChangeListener {

	private TextView[] indicators;
	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// With no indicator array there is nothing to restyle. Otherwise the selected index gets
		// radio_sel and every other index gets radio. For example, position 1 of 3 highlights
		// index 1 and leaves 0 and 2 plain.
		if (indicators == null) {
			return;
		}
		for (int i = 0; i < indicators.length; i++) {
			indicators[position].setBackgroundResource(R.drawable.radio_sel);
			if (position != i) {
				indicators[i].setBackgroundResource(R.drawable.radio);
			}
		}
	}

}

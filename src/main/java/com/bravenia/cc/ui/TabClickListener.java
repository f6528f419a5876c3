/*
 * Switches the pager to the tapped tab's index. When that tab was already selected, it tells the
 * indicator's TabSelectListener, if one is set.
 */
package com.bravenia.cc.ui;

import android.view.View;

class TabClickListener implements View.OnClickListener 
{
	final TabPageIndicator indicator;

	TabClickListener(TabPageIndicator indicator)
    {
		this.indicator = indicator;
    }

	@Override
    public void onClick(View view)
    {
		TabView tabView = (TabView) view;
        // Read before setCurrentItem, since afterwards the two indexes would match.
        final int oldSelected = this.indicator.viewPager.getCurrentItem();
        final int newSelected = tabView.getIndex();
        this.indicator.viewPager.setCurrentItem(newSelected);
        if (oldSelected == newSelected && this.indicator.tabSelectListener != null) {
        	this.indicator.tabSelectListener.onTabSelected(newSelected);
        }
    }

}

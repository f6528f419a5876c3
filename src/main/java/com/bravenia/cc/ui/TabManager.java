package com.bravenia.cc.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar of tabs, each showing its fragment in the container: the fragment is created on the tab's
 * first selection and hidden while another tab shows, so that it refreshes in onHiddenChanged.
 */
public class TabManager implements View.OnClickListener {

	private final FragmentActivity activity;
	private final ViewGroup tabBar;
	private final int containerId;
	private final List<FragmentTab> tabs = new ArrayList<FragmentTab>();
	private int currentTab = -1;

	public TabManager(FragmentActivity activity, ViewGroup tabBar, int containerId) {
		this.activity = activity;
		this.tabBar = tabBar;
		this.containerId = containerId;
	}

	public void addTab(String tag, View indicator, Class fragmentClass, Bundle args) {
		indicator.setTag(tabs.size());
		indicator.setOnClickListener(this);
		tabs.add(new FragmentTab(tag, fragmentClass, args));
		tabBar.addView(indicator, new LinearLayout.LayoutParams(0,
				ViewGroup.LayoutParams.MATCH_PARENT, 1));
	}

	public void onClick(View indicator) {
		setCurrentTab((Integer) indicator.getTag());
	}

	public int getCurrentTab() {
		return currentTab;
	}

	/** The fragment that the tab shows, null before its first selection. */
	public Fragment getFragment(int index) {
		return tabs.get(index).fragment;
	}

	/** Builds the tab's fragment view again, so that it loads anew. */
	public void reload(int index) {
		Fragment fragment = tabs.get(index).fragment;
		if (fragment != null && index == currentTab) {
			activity.getSupportFragmentManager().beginTransaction().detach(fragment).commit();
			activity.getSupportFragmentManager().executePendingTransactions();
			activity.getSupportFragmentManager().beginTransaction().attach(fragment).commit();
			activity.getSupportFragmentManager().executePendingTransactions();
		}
	}

	public void setCurrentTab(int index) {
		if (index == currentTab || index < 0 || index >= tabs.size()) {
			return;
		}
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		if (currentTab >= 0 && tabs.get(currentTab).fragment != null) {
			transaction.hide(tabs.get(currentTab).fragment);
			tabBar.getChildAt(currentTab).setSelected(false);
		}
		FragmentTab newTab = tabs.get(index);
		if (newTab.fragment == null) {
			newTab.fragment = Fragment.instantiate(activity, newTab.fragmentClass.getName(), newTab.args);
			transaction.add(containerId, newTab.fragment, newTab.tag);
		} else {
			transaction.show(newTab.fragment);
		}
		tabBar.getChildAt(index).setSelected(true);
		currentTab = index;
		transaction.commit();
		activity.getSupportFragmentManager().executePendingTransactions();
	}
}

package com.bravenia.cc.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TabHost;

import java.util.HashMap;

/**
 * Joins a TabHost to fragments: each tab shows its fragment in the container, created on its first
 * selection and detached while another tab shows.
 */
public class TabManager implements TabHost.OnTabChangeListener {

	private final FragmentActivity activity;
	private final TabHost tabHost;
	private final int containerId;
	private final HashMap<String, FragmentTab> tabs = new HashMap<String, FragmentTab>();
	private FragmentTab lastTab;

	public TabManager(FragmentActivity activity, TabHost tabHost, int containerId) {
		this.activity = activity;
		this.tabHost = tabHost;
		this.containerId = containerId;
		tabHost.setOnTabChangedListener(this);
	}

	public void addTab(TabHost.TabSpec tabSpec, Class fragmentClass, Bundle args) {
		final Context context = activity;
		tabSpec.setContent(new TabHost.TabContentFactory() {
			public View createTabContent(String tag) {
				return new View(context);
			}
		});
		tabs.put(tabSpec.getTag(), new FragmentTab(tabSpec.getTag(), fragmentClass, args));
		tabHost.addTab(tabSpec);
	}

	/** The fragment that the tab shows, null before its first selection. */
	public Fragment getFragment(String tag) {
		FragmentTab tab = tabs.get(tag);
		return tab == null ? null : tab.fragment;
	}

	public void onTabChanged(String tabId) {
		FragmentTab newTab = tabs.get(tabId);
		if (lastTab == newTab) {
			return;
		}
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		if (lastTab != null && lastTab.fragment != null) {
			transaction.detach(lastTab.fragment);
		}
		if (newTab != null) {
			if (newTab.fragment == null) {
				newTab.fragment = Fragment.instantiate(activity, newTab.fragmentClass.getName(), newTab.args);
				transaction.add(containerId, newTab.fragment, newTab.tag);
			} else {
				transaction.attach(newTab.fragment);
			}
		}
		lastTab = newTab;
		transaction.commit();
		activity.getSupportFragmentManager().executePendingTransactions();
	}
}

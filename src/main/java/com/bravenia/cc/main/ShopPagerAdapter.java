/*
 * Supplies one ShopGrid_Fragment per entry in the static ShopView_Activity.tabTitles, each built
 * with that title and the activity's static shop id and name.
 */
package com.bravenia.cc.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class ShopPagerAdapter extends FragmentPagerAdapter{
	final ShopView_Activity activity;

	public ShopPagerAdapter(ShopView_Activity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return ShopView_Activity.tabTitles.length;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = ShopGrid_Fragment.newInstance(ShopView_Activity.tabTitles[position],ShopView_Activity.shopId,ShopView_Activity.shopName,activity.context);
		return fragment;
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		// The modulo keeps the index inside tabTitles, e.g. position 5 with 4 titles gives title
		// 1.
		return ShopView_Activity.tabTitles[position % ShopView_Activity.tabTitles.length];
	}
	
	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager rebuild every page when notifyDataSetChanged is called.
		return POSITION_NONE;
	}

}

/*
 * Opens the brand list screen for the tapped row of the settings fragment's list. The row position
 * indexes straight into fragment.brands, so that list must be in the same order as the adapter's
 * rows. The new screen gets the brand's id as categoryId, its title, and level fixed at "1".
 */
package com.bravenia.cc.more;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bravenia.cc.entity.MainBrand;
import com.bravenia.cc.main.BrandList_Activity;

class BrandItemClickListener implements AdapterView.OnItemClickListener {

	final Setting_Fragment fragment;

	BrandItemClickListener(Setting_Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		Intent intent = new Intent();
		intent.setClass(fragment.context, BrandList_Activity.class);
		intent.putExtra("categoryId", ((MainBrand) fragment.brands.get(position)).getId());
		intent.putExtra("level", "1");
		intent.putExtra("title", ((MainBrand) fragment.brands.get(position)).getTitle());
		fragment.startActivity(intent);
	}

}

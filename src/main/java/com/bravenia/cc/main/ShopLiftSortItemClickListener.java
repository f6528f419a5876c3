/*
 * When a top-level category is tapped, takes its children as the activity's subCategories and
 * marks the row selected in the category list. It then binds a new child adapter to the
 * sub-category list.
 */
package com.bravenia.cc.main;

import android.view.View;
import android.widget.AdapterView;

import com.bravenia.cc.entity.Brandshop_Sortone;

class ShopLiftSortItemClickListener implements AdapterView.OnItemClickListener {
    final Shop_liftActivity activity;

    ShopLiftSortItemClickListener(Shop_liftActivity shop_liftactivity) {
        activity = shop_liftactivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i,
            long l) {
        // The tap position indexes activity.categories, so that list must match the category
        // adapter's order.
        activity.subCategories = ((Brandshop_Sortone) activity.categories.get(i)).getChildren();
        activity.categoryAdapter.notifyDataSetInvalidated();
        activity.categoryAdapter.setSelectedPosition(i);
        // ShopLiftChildAdapter reads activity.subCategories live, so the old adapter already
        // reports the new children when notified, just before it is replaced.
        activity.subCategoryAdapter.notifyDataSetChanged();
        activity.subCategoryAdapter = new ShopLiftChildAdapter(activity, activity.application, activity.subCategories);
        activity.subCategoryListView.setAdapter(activity.subCategoryAdapter);
    }
}

/*
 * When a second-level category row is tapped, shows its third-level categories in the dialog's sub
 * list and marks the tapped row as selected.
 */
package com.bravenia.cc.main;

import android.view.View;
import android.widget.AdapterView;

import com.bravenia.cc.entity.SubList;

class BrandProductSubListItemClickListener implements AdapterView.OnItemClickListener {
    final BrandProductList_Actitvty activity;

    BrandProductSubListItemClickListener(BrandProductList_Actitvty brandproductlist_actitvty) {
        activity = brandproductlist_actitvty;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view,
            int i, long l) {
        // The tap position indexes subCategories directly, so that list must match the category
        // adapter's order.
        activity.thirdCategories = ((SubList) activity.subCategories.get(i)).getThridLists();
        activity.categoryAdapter.notifyDataSetInvalidated();
        activity.categoryAdapter.setSelectedPosition(i);
        // A fresh ThirdListAdapter is built on every tap and stored on the activity before being
        // attached, replacing the previous one.
        activity.thirdAdapter = new ThirdListAdapter(activity, activity.app, activity.thirdCategories);
        activity.dialogSubListView.setAdapter(activity.thirdAdapter);
    }
}

/*
 * Opens a new instance of the product list for a tapped third-level category. The current shopType
 * is carried along, so the new screen keeps the same shop type.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bravenia.cc.entity.ThridList;

class BrandProductThirdItemClickListener implements AdapterView.OnItemClickListener {
    final BrandProductList_Actitvty activity;

    BrandProductThirdItemClickListener(BrandProductList_Actitvty brandproductlist_actitvty) {
        activity = brandproductlist_actitvty;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view,
            int i, long l) {
        Intent intent = new Intent();
        intent.setClass(activity.context, BrandProductList_Actitvty.class);
        System.out.println((new StringBuilder("id : ")).append(((ThridList) activity.thirdCategories.get(i)).getThirdId())
                .toString());
        // The started screen gets Id set to the third-level id, flag 0, an empty title and level
        // "3". The tap position indexes thirdCategories, which the sub-list click keeps in step
        // with the shown adapter.
        intent.putExtra("Id", ((ThridList) activity.thirdCategories.get(i)).getThirdId());
        intent.putExtra("shopType", activity.shopType);
        intent.putExtra("flag", 0);
        intent.putExtra("title", "");
        intent.putExtra("level", "3");
        activity.startActivity(intent);
    }
}

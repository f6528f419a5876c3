/*
 * Handles a tap on a third-level row in BrandList_Activity by opening BrandProductList_Actitvty
 * for that row's third id.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bravenia.cc.entity.ThridList;

class BrandThirdListItemClickListener implements AdapterView.OnItemClickListener {
    final BrandList_Activity activity;

    BrandThirdListItemClickListener(BrandList_Activity brandlist_activity) {
        activity = brandlist_activity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // The position indexes activity.thirdLists directly, so that list must stay in step with
        // the rows the list view shows.
        System.out.println((new StringBuilder("three id : ")).append(((ThridList) activity.thirdLists.get(i)).getThirdId()).toString());
        Intent intent = new Intent();
        intent.setClass(activity.context, BrandProductList_Actitvty.class);
        // The request is marked level 3, shopType 1 and int flag 0, and it carries the activity's
        // own title rather than the row's title.
        intent.putExtra("Id", ((ThridList) activity.thirdLists.get(i)).getThirdId());
        intent.putExtra("shopType", "1");
        intent.putExtra("level", "3");
        intent.putExtra("flag", 0);
        intent.putExtra("title", activity.title);
        activity.startActivity(intent);
    }
}

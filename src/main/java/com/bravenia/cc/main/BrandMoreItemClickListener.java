/*
 * Opens the brand list screen for a tapped row of the brand-more list. It passes the row's
 * MainBrand id, title, level and icon as intent extras under fixed keys.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bravenia.cc.entity.MainBrand;

class BrandMoreItemClickListener implements AdapterView.OnItemClickListener {
    final BrandMore_Activity activity;

    BrandMoreItemClickListener(BrandMore_Activity brandmore_activity) {
        activity = brandmore_activity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i,
            long l) {
        Intent intent = new Intent(activity.context, BrandList_Activity.class);
        // The row position indexes activity.locals directly, so that list must be in the adapter's
        // order. The level travels under the key brandSubtitle and the icon under brandmallsrc.
        intent.putExtra("categoryId", ((MainBrand) activity.locals.get(i)).getId());
        intent.putExtra("title", ((MainBrand) activity.locals.get(i)).getTitle());
        intent.putExtra("brandSubtitle", ((MainBrand) activity.locals.get(i)).getLevel());
        intent.putExtra("brandmallsrc", ((MainBrand) activity.locals.get(i)).getIcon());
        activity.startActivity(intent);
    }
}

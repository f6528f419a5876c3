/*
 * Opens ShopList_Activity for a tapped row of LocalList_Activity with the same extras as
 * FragmentLocalItemClickListener. The difference is that the city id and name come from the
 * activity's own fields.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bravenia.cc.entity.MainLocal;

class LocalListItemClickListener implements AdapterView.OnItemClickListener {
    final LocalList_Activity activity;

    LocalListItemClickListener(LocalList_Activity localList_Activity) {
        activity = localList_Activity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        Intent intent = new Intent(activity.context, ShopList_Activity.class);
        // The position indexes activity.locals, so that list must match the rows the adapter
        // shows.
        intent.putExtra("id", ((MainLocal) activity.locals.get(i)).getId());
        intent.putExtra("name", ((MainLocal) activity.locals.get(i)).getName());
        intent.putExtra("cityid", activity.cityId);
        intent.putExtra("cityname", activity.cityName);
        activity.startActivity(intent);
    }
}

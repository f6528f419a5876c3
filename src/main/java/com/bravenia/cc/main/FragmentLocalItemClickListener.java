/*
 * Opens ShopList_Activity for the tapped local entry of Main_Fragment. It passes that entry's id
 * and name, plus the city id and name held by the fragment's dhApplication.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bravenia.cc.entity.MainLocal;

class FragmentLocalItemClickListener implements AdapterView.OnItemClickListener {
    final Main_Fragment fragment;

    FragmentLocalItemClickListener(Main_Fragment mainfragment) {
        fragment = mainfragment;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Intent intent = new Intent(fragment.activityContext, ShopList_Activity.class);
        intent.putExtra("id", ((MainLocal) fragment.localList.get(i)).getId());
        intent.putExtra("name", ((MainLocal) fragment.localList.get(i)).getName());
        // The city values come from the application object rather than the row, so they reflect
        // whatever that object holds at the moment of the tap.
        intent.putExtra("cityid", fragment.dhApplication.getCityId());
        intent.putExtra("cityname", fragment.dhApplication.getCityName());
        fragment.startActivity(intent);
    }
}

/*
 * On click, updates Main_Fragment's network view and then reloads its data;
 * FragmentRetryClickListener does the reload without the view update.
 */
package com.bravenia.cc.main;

import android.view.View;

class FragmentRefreshClickListener implements View.OnClickListener {
    final Main_Fragment fragment;

    FragmentRefreshClickListener(Main_Fragment mainfragment) {
        fragment = mainfragment;
    }

    @Override
    public void onClick(View view) {
        fragment.updateNetworkView();
        fragment.loadData();
    }
}

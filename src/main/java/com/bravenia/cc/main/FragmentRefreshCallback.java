/*
 * When the expiry fires, refreshes Main_Fragment by first updating its network view and then
 * reloading its data, the same order FragmentRefreshClickListener uses.
 */
package com.bravenia.cc.main;

import com.bravenia.cc.ui.ExpiryListener;

class FragmentRefreshCallback implements ExpiryListener {
    final Main_Fragment fragment;

    FragmentRefreshCallback(Main_Fragment mainfragment) {
        fragment = mainfragment;
    }

    @Override
    public void onExpiring() {
        fragment.updateNetworkView();
        fragment.loadData();
    }
}

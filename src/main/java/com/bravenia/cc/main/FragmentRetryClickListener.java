/*
 * On click, reloads Main_Fragment's data without first calling updateNetworkView.
 */
package com.bravenia.cc.main;

import android.view.View;

class FragmentRetryClickListener implements View.OnClickListener {
    final Main_Fragment fragment;

    FragmentRetryClickListener(Main_Fragment mainfragment) {
        fragment = mainfragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadData();
    }
}

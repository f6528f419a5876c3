package com.bravenia.cc.view;

import android.view.View;

/**
 * Forwards the click to titleView.listener.onReady, read when the click happens.
 */
class TitlePrimaryClickListener implements View.OnClickListener {
    final Title_Dh titleView;

    TitlePrimaryClickListener(Title_Dh titleView) {
        this.titleView = titleView;
    }

    @Override
    public void onClick(View v) {
        titleView.listener.onReady();
    }
}

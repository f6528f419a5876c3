package com.bravenia.cc.view;

import android.view.View;

/**
 * Forwards the click to titleView.listener.onBack, read when the click happens.
 */
class TitleSecondaryClickListener implements View.OnClickListener {
    final Title_Dh titleView;

    TitleSecondaryClickListener(Title_Dh titleView) {
        this.titleView = titleView;
    }

    @Override
    public void onClick(View v) {
        titleView.listener.onBack();
    }
}

/*
 * Click listener bound to one list position: it stores the act name of the product at that
 * position as the activity's selectedName, then calls selectItem with the same position.
 */
package com.bravenia.app;

import android.view.View;

import com.bravenia.cc.entity.Product;

class SelectPositionClickListener implements View.OnClickListener {
    final Select_position_Activity activity;
    private final int position;

    SelectPositionClickListener(Select_position_Activity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.selectedName = ((Product) activity.products
                .get(position)).getActName();
        activity.selectItem(position);
    }
}

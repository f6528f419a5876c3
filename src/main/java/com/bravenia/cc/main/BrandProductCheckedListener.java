/*
 * Forwards every check-box toggle, with the button and its new checked state, to the product list
 * activity's updateCheckedItems.
 */
package com.bravenia.cc.main;

import android.widget.CompoundButton;

class BrandProductCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final BrandProductList_Actitvty activity;

    BrandProductCheckedListener(BrandProductList_Actitvty activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
            boolean ischeck) {
        activity.updateCheckedItems(buttonView, ischeck);
    }
}

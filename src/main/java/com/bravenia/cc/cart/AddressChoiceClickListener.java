/*
 * Opens a single-choice dialog of address strings when its view is clicked. An
 * AddressChoiceListener built with the same array receives the pick and hands the index and text
 * back to the activity.
 */
package com.bravenia.cc.cart;

import android.app.AlertDialog;
import android.view.View;

/**
 * 地址选择按钮点击监听器
 */
class AddressChoiceClickListener implements View.OnClickListener {
    final EntityCartMakeOrder_Activity activity;
    private final String[] options;

    AddressChoiceClickListener(EntityCartMakeOrder_Activity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onClick(View v) {
        // Row 0 starts checked, and the cancel button only closes the dialog.
        new AlertDialog.Builder(activity.context)
                .setTitle("选择地址")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setSingleChoiceItems(options, 0, new AddressChoiceListener(this, options))
                .setNegativeButton("取消", null)
                .show();
    }
}

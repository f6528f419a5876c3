/*
 * For one cart position, copies that position's logistics names onto the activity and shows them
 * as a single-choice dialog. The ShippingChoiceListener created with the same position reports the
 * pick back.
 */
package com.bravenia.cc.cart;

import android.app.AlertDialog;
import android.view.View;

/**
 * 物流选择按钮点击监听器
 */
class ShippingChoiceClickListener implements View.OnClickListener {
    final EntityCartMakeOrder_Activity activity;
    private final int position;

    ShippingChoiceClickListener(EntityCartMakeOrder_Activity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Each logisticsOptions entry must be a String array, or this cast throws.
        activity.logisticsNames = (String[]) activity.logisticsOptions.get(position);
        new AlertDialog.Builder(activity.context)
                .setTitle("选择物流")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setSingleChoiceItems(activity.logisticsNames, 0,
                        new ShippingChoiceListener(this, position))
                .setNegativeButton("取消", null)
                .show();
    }
}

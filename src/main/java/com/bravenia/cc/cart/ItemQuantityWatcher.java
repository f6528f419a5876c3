/*
 * Text watcher tied to one row and column cell. After each edit, it passes the field's text to the
 * activity's applyPoints.
 */
package com.bravenia.cc.cart;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入变化后把数值交给活动，空输入按 0 处理
 */
class ItemQuantityWatcher implements TextWatcher {
    final EntityCartMakeOrder_Activity activity;
    private final int row;
    private final int column;

    ItemQuantityWatcher(EntityCartMakeOrder_Activity activity, int row, int column) {
        this.activity = activity;
        this.row = row;
        this.column = column;
    }

    /**
     * Only afterTextChanged acts; the other two callbacks stay empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String pointSum = s.toString();
        // A cleared field sends "0" rather than an empty string, so applyPoints always gets a
        // non-empty value.
        if (pointSum.equals("")) {
            pointSum = "0";
        }
        activity.applyPoints(row, column, pointSum);
    }
}

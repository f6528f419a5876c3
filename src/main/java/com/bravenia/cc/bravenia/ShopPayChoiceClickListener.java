/*
 * Opens a single-choice dialog of the three payment labels with the current paymentText
 * preselected. A pick goes to ShopPayChoiceDialogListener along with the same items array, and the
 * negative button only closes the dialog.
 */
package com.bravenia.cc.bravenia;

import android.app.AlertDialog;
import android.view.View;

class ShopPayChoiceClickListener implements View.OnClickListener {
    final ShopOrderDetail shopDetail;

    ShopPayChoiceClickListener(ShopOrderDetail shoporderdetail) {
        shopDetail = shoporderdetail;
    }

    @Override
    public void onClick(View v) {
        final String[] items = { "支付宝支付", "预存款支付", "微信支付" };
        // Stays 0, the first label, when paymentText matches none of the three.
        int checkedItem = 0;
        if(shopDetail.paymentText.getText().equals("支付宝支付"))
            checkedItem = 0;
        else if(shopDetail.paymentText.getText().equals("预存款支付"))
            checkedItem = 1;
        else if(shopDetail.paymentText.getText().equals("微信支付"))
            checkedItem = 2;

        new AlertDialog.Builder(shopDetail.context).setTitle("选择地址")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setSingleChoiceItems(items, checkedItem, new ShopPayChoiceDialogListener(this, items))
                .setNegativeButton("取消", null).show();
    }
}

/*
 * Answers a tap on a row's delete area with a confirmation dialog built on the row's context; only
 * the positive button acts, through DeleteConfirmListener.
 */
package com.bravenia.cc.view;

import android.app.AlertDialog;
import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final CartProductView productView;

    DeleteClickListener(CartProductView productView) {
        this.productView = productView;
    }

    @Override
    public void onClick(View v) {
        System.out.println("abc......");
        new AlertDialog.Builder(productView.context)
                .setTitle("删除").setMessage("确定要删除该商品吗？")
                .setPositiveButton("确定", new DeleteConfirmListener(DeleteClickListener.this))
                .setNegativeButton("取消", null).show();
    }
}

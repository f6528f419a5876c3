/*
 * Runs when the delete dialog's positive button is pressed, reaching the row through its
 * DeleteClickListener and passing the product's cart id to the row listener's onNameSelected.
 */
package com.bravenia.cc.view;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteClickListener deleteClickListener;

    DeleteConfirmListener(DeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        System.out.println("productId:"+deleteClickListener.productView.product.getCartId());
        deleteClickListener.productView.listener.onNameSelected(deleteClickListener.productView.product.getCartId());
    }
}

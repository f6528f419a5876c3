/*
 * Forwards a tap on a row's checkbox area to the row listener's onSelect with the shop and product
 * indices.
 */
package com.bravenia.cc.view;

import android.view.View;

class ProductCheckListener implements View.OnClickListener {
    final CartProductView productView;

    ProductCheckListener(CartProductView productView) {
        this.productView = productView;
    }

    @Override
    public void onClick(View v) {
        productView.listener.onSelect(productView.shopIndex, productView.productIndex);
    }
}

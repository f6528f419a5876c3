/*
 * Forwards a tap on the modify link to onSelectDetailed on the row's listener, passing the shop
 * and product indices and the product's buy count, cart id and name.
 */
package com.bravenia.cc.view;

import android.view.View;

class CartProductModifyListener implements View.OnClickListener {
    final CartProductView productView;

    CartProductModifyListener(CartProductView productView) {
        this.productView = productView;
    }

    @Override
    public void onClick(View v) {
        productView.listener.onSelectDetailed(productView.shopIndex, productView.productIndex, productView.product.getBuyNums(), productView.product.getCartId(), productView.product.getName());
    }
}

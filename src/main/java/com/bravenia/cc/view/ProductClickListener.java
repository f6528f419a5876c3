/*
 * Forwards a tap on a row's info column to the row listener's onMove with the shop and product
 * indices, after printing them and the product id.
 */
package com.bravenia.cc.view;

import android.view.View;

class ProductClickListener implements View.OnClickListener {
    final CartProductView productView;

    ProductClickListener(CartProductView productView) {
        this.productView = productView;
    }

    @Override
    public void onClick(View v) {
        System.out.println("shop" + productView.shopIndex + "product"
                + productView.productIndex
                + " id : " + productView.product.getId());
        productView.listener.onMove(productView.shopIndex, productView.productIndex);
    }
}

/*
 * Forwards a tap on a shop card's header row to the listener's onRemove with the shop index.
 */
package com.bravenia.cc.view;

import android.view.View;

class ShopCheckListener implements View.OnClickListener {
    final CartShopView shopView;

    ShopCheckListener(CartShopView shopView) {
        this.shopView = shopView;
    }

    @Override
    public void onClick(View v) {
        shopView.listener.onRemove(shopView.shopIndex);
    }
}

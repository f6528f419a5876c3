/*
 * A plain view holder for InventedCartMakeOrder_Activity rows. The constructor sets only the
 * activity back-reference, so every view field stays null until the inflating code assigns it.
 * Code that uses a holder may touch only the fields that were assigned for its row.
 */
package com.bravenia.cc.cart;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one shop block, product row or pay row of InventedCartMakeOrder_Activity.
 */
class ItemHolder {
    public LinearLayout listLayout;
    public TextView shopNameText;
    public LinearLayout productLayout;
    public ImageView productIcon;
    public LinearLayout productTextLayout;
    public TextView productNameText;
    public TextView memberPriceText;
    public TextView buyNumText;
    public TextView giftEpText;
    public TextView propsText;
    public View dividerView;
    public EditText payEpEdit;
    public TextView aboutEpText;
    public LinearLayout checkLayout;
    public RelativeLayout checkRelative;
    public TextView checkNameText;
    public CheckBox checkBox;

    final InventedCartMakeOrder_Activity activity;

    ItemHolder(InventedCartMakeOrder_Activity activity) {
        this.activity = activity;
    }
}

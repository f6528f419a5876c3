/*
 * Holds the views of one cart list row so they can be looked up once and reused. Every view field
 * is public, and the constructor sets none of them, so each stays null until it is assigned from
 * outside. The constructor only records the owning activity.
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
 * 购物车列表项视图持有者（ViewHolder 模式）
 */
class CartViewHolder {
    public LinearLayout itemLayout;
    public TextView nameText;
    public TextView priceText;
    public EditText remarkInput;
    public RelativeLayout couponLayout;
    public TextView couponText;
    public LinearLayout optionLayout;
    public ImageView iconView;
    public TextView detailText;
    public TextView quantityText;
    public TextView phoneText;
    public TextView subtotalText;
    public EditText addressInput;
    public LinearLayout buttonLayout;
    public LinearLayout headerLayout;
    public LinearLayout footerLayout;
    public RelativeLayout addressLayout;
    public TextView totalText;
    public CheckBox checkBox;
    public View rootView;

    /**
     * Owning activity, so code that holds a row can reach the screen's state.
     */
    final EntityCartMakeOrder_Activity activity;

    CartViewHolder(EntityCartMakeOrder_Activity activity) {
        this.activity = activity;
    }
}

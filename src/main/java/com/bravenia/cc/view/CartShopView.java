/*
 * Builds one shop card in the cart: a white container holding a top divider, a header row with a
 * checkbox area and the shop name, then one CartProductView per product. setData stores the
 * listener, CartItem and shop index and calls bindData. bindData fills the name, builds the
 * product rows with this shop index and each product's position, and finally passes the row
 * wrappers and a fresh map of checked flags to the listener's onSelectList. Taps on the header go
 * through ShopCheckListener to onRemove with the shop index.
 */
package com.bravenia.cc.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.entity.CartItem;
import com.bravenia.cc.entity.Product;
import com.bravenia.cc.listener.CategoryActionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车中一个商铺及其商品的布局
 */
public class CartShopView extends LinearLayout {

    private LinearLayout productContainer;
    private Context context;
    private View divider;

    private LinearLayout headerRow, checkContainer;
    private CheckBox checkBox;
    /**
     * Package-private, along with listener below, so ShopCheckListener can read them when the
     * header is tapped.
     */
    int shopIndex;
    CategoryActionListener listener;
    private TextView shopNameText;

    /**
     * Reassigned for each product in bindData, so after binding it refers to the last product's
     * wrapper.
     */
    private LinearLayout itemRow;
    private CartItem cartItem;
    /**
     * Keyed by product position, created anew in each bindData and handed to onSelectList by
     * reference.
     */
    SparseBooleanArray checkedStates;
    private DHApplication app;

    public CartShopView(Context context) {
        super(context);
        this.context = context;
        // Same DHApplication cast as in CartProductView; initViews needs app for every scaled
        // size.
        app = (DHApplication) context.getApplicationContext();
        initViews();
    }

    public void initViews() {
        // for the container
        {
            // Params set on the card itself; the 30-unit top margin leaves a gap above each card
            // once it sits in a LinearLayout.
            final LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            p1.topMargin = DisplayUtil.scaleForWidth(app, 30);
            setLayoutParams(p1);
        }

        // The divider, header and every product row go into this white container rather than into
        // the card directly.
        productContainer = new LinearLayout(context);
        productContainer.setBackgroundColor(getResources().getColor(
                R.color.white));
        LinearLayout.LayoutParams p3 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        productContainer.setLayoutParams(p3);
        productContainer.setOrientation(LinearLayout.VERTICAL);
        addView(productContainer);

        {
            // top divider
            divider = new View(context);
            final LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    DisplayUtil.scaleForWidth(app, 1));
            divider.setBackgroundColor(getResources().getColor(R.color.line_black));
            divider.setLayoutParams(p);
        }

        // first row
        {
            LinearLayout.LayoutParams p1;
            headerRow = new LinearLayout(context);
            p1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    DisplayUtil.scaleForWidth(app, 66));
            headerRow.setLayoutParams(p1);
            headerRow.setOrientation(LinearLayout.HORIZONTAL);

            // check
            {

                // Same checkbox setup as the product rows: 30 + 36 + 34 = 100 units across, so the
                // shop checkbox lines up with the product checkboxes below, and the box itself
                // takes no clicks.
                checkContainer = new LinearLayout(context);
                p1 = new LinearLayout.LayoutParams(
                        DisplayUtil.scaleForWidth(app, 100),
                        DisplayUtil.scaleForWidth(app, 80));
                checkContainer.setLayoutParams(p1);
                checkBox = new CheckBox(context);
                p1 = new LinearLayout.LayoutParams(DisplayUtil.scaleForWidth(
                        app, 36), DisplayUtil.scaleForWidth(app, 36));
                p1.setMargins(DisplayUtil.scaleForWidth(app, 30),
                        DisplayUtil.scaleForWidth(app, 22),
                        DisplayUtil.scaleForWidth(app, 34),
                        DisplayUtil.scaleForWidth(app, 22));
                checkBox.setLayoutParams(p1);
                checkBox.setBackgroundResource(R.drawable.checkbox_cart_select);
                checkBox.setButtonDrawable(getResources().getDrawable(
                        android.R.color.transparent));
                checkBox.setClickable(false);
                checkBox.setFocusable(false);
                checkBox.setFocusableInTouchMode(false);

                checkContainer.addView(checkBox);
            }

            shopNameText = new TextView(context);
            p1 = new LinearLayout.LayoutParams(DisplayUtil.scaleForWidth(app,
                    400), LayoutParams.MATCH_PARENT);
            shopNameText.setLayoutParams(p1);
            shopNameText.setEllipsize(TextUtils.TruncateAt.END);
            shopNameText.setPadding(0, DisplayUtil.scaleForWidth(app, 23), 0,
                    DisplayUtil.scaleForWidth(app, 10));

            headerRow.addView(checkContainer);
            headerRow.addView(shopNameText);
        }

        // Divider first, then header; bindData appends product rows below them.
        productContainer.addView(divider);
        productContainer.addView(headerRow);

    }

    /**
     * The fields must be stored before bindData, which reads all three; the listener must be
     * non-null.
     */
    public void setData(CategoryActionListener l, CartItem cartItem, int shopIndex) {
        listener = l;
        this.shopIndex = shopIndex;
        this.cartItem = cartItem;
        bindData();
    }

    public void bindData() {
        shopNameText.setText(cartItem.getShopName());
        // The whole header row takes the tap, since the checkbox itself is not clickable.
        headerRow.setOnClickListener(new ShopCheckListener(CartShopView.this));
        int shopIndex = this.shopIndex;
        List<Product> products = cartItem.getProducts();
        // Each product position gets false, so with 3 products the map holds keys 0, 1 and 2, all
        // false; with no products it stays empty and onSelectList still runs with an empty list.
        checkedStates = new SparseBooleanArray();
        List<View> productViews = new ArrayList<View>();
        productViews.clear();
        for (int j = 0; j < products.size(); j++) {
            checkedStates.put(j, false);
            CartProductView v = new CartProductView(context);
            // Each child binds itself and calls onInfoSelected before its row is added here, so
            // the listener sees every product view before onSelectList.
            v.setData(listener, products.get(j), shopIndex, j);
            LinearLayout.LayoutParams p1;
            // Each product view is wrapped in its own LinearLayout, and productViews collects the
            // wrapper, not the CartProductView.
            itemRow = new LinearLayout(context);
            p1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            itemRow.setLayoutParams(p1);
            // Rows are appended after the existing children and nothing here removes earlier rows,
            // so each bindData call adds a full new set.
            productContainer.addView(itemRow);
            itemRow.addView(v);
            productViews.add(itemRow);
        }
        // Called last, once every row exists and is in the container.
        listener.onSelectList(shopIndex, CartShopView.this, productViews, checkedStates);
    }

    /**
     * Exposes the shop checkbox for outside code to set; this class never changes its state.
     */
    public CheckBox getCheck() {
        return checkBox;
    }

}

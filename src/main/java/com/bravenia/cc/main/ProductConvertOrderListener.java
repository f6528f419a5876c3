/*
 * Turns the static product of ProductConvert_Activity into a one-item order and opens an order
 * screen. Unless status is "-2", it wraps the product in a CartItem held in selectedAttrs. It
 * picks EntityCartMakeOrder_Activity when commentType is "0" and InventedCartMakeOrder_Activity
 * otherwise. It then passes price, gift_ep, buy_ep, the order list and the chosen properties in a
 * Bundle. With status "-2", clearing selectedAttrs is the only effect.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.bravenia.cc.cart.EntityCartMakeOrder_Activity;
import com.bravenia.cc.cart.InventedCartMakeOrder_Activity;
import com.bravenia.cc.entity.CartItem;
import com.bravenia.cc.entity.ProperPrice;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

class ProductConvertOrderListener implements View.OnClickListener {

    final ProductConvert_Activity activity;

    ProductConvertOrderListener(ProductConvert_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Cleared first, so repeated clicks never leave an earlier CartItem in the list.
        activity.selectedAttrs.clear();
        if (!activity.status.equals("-2")) {
            ProductConvert_Activity.product.setId(activity.productId);
            ProductConvert_Activity.product.setBuyNums(ProductConvert_Activity.product
                    .getBuyNums());

            // The order holds exactly one CartItem, which holds exactly one product, keyed by that
            // product's shop id.
            List products = new ArrayList();
            products.add(ProductConvert_Activity.product);
            CartItem cartItem = new CartItem();
            cartItem.setShopId(ProductConvert_Activity.product.getShopId());
            cartItem.setProducts(products);
            activity.selectedAttrs.add(cartItem);
            Intent intent;
            // commentType must not be null. Only the exact text "0" picks the entity screen; every
            // other value picks the invented one.
            if (ProductConvert_Activity.product.getCommentType().equals("0")) {
                intent = new Intent(activity.context,
                        EntityCartMakeOrder_Activity.class);
            } else {
                intent = new Intent(activity.context,
                        InventedCartMakeOrder_Activity.class);
            }
            Bundle bundle = new Bundle();
            bundle.putString("from", "product");
            bundle.putString("tprice", ProductConvert_Activity.product.getMemberPrice());
            // A gift_ep that is the literal text "null" is sent as "0". Any other value, including
            // an empty string, passes through unchanged.
            if (ProductConvert_Activity.product.getGiftEp().equals("null")) {
                bundle.putString("tgiftep", "0");
            } else {
                bundle.putString("tgiftep", ProductConvert_Activity.product.getGiftEp());

            }
            // buy_ep gets the same treatment: "null" becomes "0", and other values pass through.
            if (ProductConvert_Activity.product.getBuyEp().equals("null")) {
                bundle.putString("tbuyep", "0");
            } else {
                bundle.putString("tbuyep", ProductConvert_Activity.product.getBuyEp());
            }
            // The cast needs selectedAttrs to be an ArrayList whose items are Parcelable. Another
            // List type would throw ClassCastException here.
            bundle.putParcelableArrayList("orderList",
                    (ArrayList<? extends Parcelable>) activity.selectedAttrs);
            JSONArray array = new JSONArray();
            String props = "";
            try {
                // When props is exactly "[]", the loop is skipped and "prop" is sent as an empty
                // string.
                if (!"[]".equals(ProductConvert_Activity.product.getProps())) {
                    // Each entry of the static properPrices becomes an object with k_id, k_title,
                    // v_id and v_title, stored at the same index in array.
                    for (int i = 0; i < ProductConvert_Activity.properPrices.size(); i++) {

                        JSONObject object = new JSONObject();
                        object.put("k_id", ((ProperPrice) ProductConvert_Activity.properPrices.get(i)).getPropId());
                        object.put("k_title",
                                ((ProperPrice) ProductConvert_Activity.properPrices.get(i)).getPropName());
                        object.put("v_id", ((ProperPrice) ProductConvert_Activity.properPrices.get(i)).getValueId());
                        object.put("v_title",
                                ((ProperPrice) ProductConvert_Activity.properPrices.get(i)).getValueName());
                        System.out.println(((ProperPrice) ProductConvert_Activity.properPrices.get(i))
                                .getPropId());

                        array.put(i, object);
                    }
                    // The stringer wraps array once more. For example, two properties yield
                    // [[{...},{...}]], a nested array rather than a flat one.
                    props = new JSONStringer().array().value(array).endArray().toString();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            bundle.putString("prop", props);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }

    }
}

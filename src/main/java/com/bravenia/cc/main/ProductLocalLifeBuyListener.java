/*
 * Starts checkout for a local-life product straight from its detail page. On click it wraps the
 * static currentProduct in a one-product CartItem and makes that the only entry of
 * activity.itemList. It then opens EntityCartMakeOrder_Activity or InventedCartMakeOrder_Activity,
 * depending on the product's comment type. Prices, points and the order list travel in a Bundle,
 * along with a "prop" string built from the static properPrices list.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.bravenia.cc.cart.EntityCartMakeOrder_Activity;
import com.bravenia.cc.cart.InventedCartMakeOrder_Activity;
import com.bravenia.cc.entity.CartItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * 产品详情购买
 */
class ProductLocalLifeBuyListener implements View.OnClickListener {
    final ProductLocalLife_Activity activity;

    ProductLocalLifeBuyListener(ProductLocalLife_Activity localPD) {
        activity = localPD;
    }

    @Override
    public void onClick(View v) {
        // itemList is emptied before the login check, so it ends up empty even when the click does
        // nothing else.
        activity.itemList.clear();// 加入新产品之前清空以前所有的
        // With lastResult "-2" the click ends here, leaving itemList empty and opening no screen.
        if (!activity.lastResult.equals("-2")) {
            ProductLocalLife_Activity.currentProduct.setId(activity.productId);
            ProductLocalLife_Activity.currentProduct.setBuyNums(ProductLocalLife_Activity.currentProduct.getBuyNums());
            List locProducts = new ArrayList();
            locProducts.add(ProductLocalLife_Activity.currentProduct);
            // The CartItem groups the single product under its shop id and the activity's
            // shopName.
            CartItem products = new CartItem();
            products.setShopId(ProductLocalLife_Activity.currentProduct.getShopId());
            products.setShopName(activity.shopName);
            products.setProducts(locProducts);
            activity.itemList.add(products);

            Intent intent = null;
            // A comment type of exactly "0" picks EntityCartMakeOrder_Activity; any other value,
            // including an empty string, picks InventedCartMakeOrder_Activity. getCommentType()
            // must not return null.
            if (ProductLocalLife_Activity.currentProduct.getCommentType().equals("0")) { // 代表实体商品！
                intent = new Intent(activity.context, EntityCartMakeOrder_Activity.class);
            } else {
                intent = new Intent(activity.context, InventedCartMakeOrder_Activity.class);
            }

            Bundle data = new Bundle();
            // prop stays empty unless the props check passes and the loop below completes.
            String prop = "";
            data.putString("from", "product");
            data.putString("tprice", ProductLocalLife_Activity.currentProduct.getMemberPrice());
            data.putString("tgiftep", ProductLocalLife_Activity.currentProduct.getGiftEp());
            data.putString("tbuyep", ProductLocalLife_Activity.currentProduct.getBuyEp());

            Log.e("tprice", ProductLocalLife_Activity.currentProduct.getMemberPrice());
            Log.e("tpoint", ProductLocalLife_Activity.currentProduct.getGiftEp());

            System.out.println((ProductLocalLife_Activity.currentProduct.getMemberPrice()));

            // The cast needs itemList to be an ArrayList at runtime, and each CartItem must be
            // Parcelable for the Bundle to carry it.
            data.putParcelableArrayList("orderList", (ArrayList) activity.itemList);

            JSONArray jsonArray = new JSONArray();
            try {
                // A props string of exactly "[]" means no properties, so prop stays ""; any other
                // value, null included, walks properPrices.
                if (!"[]".equals(ProductLocalLife_Activity.currentProduct.getProps())) {
                    for (int i = 0; i < ProductLocalLife_Activity.properPrices.size(); i++) {
                        JSONObject jsonobject = new JSONObject();
                        jsonobject.put("k_id", ProductLocalLife_Activity.properPrices.get(i).getPropId());
                        jsonobject.put("k_title", ProductLocalLife_Activity.properPrices.get(i).getPropName());
                        jsonobject.put("v_id", ProductLocalLife_Activity.properPrices.get(i).getValueId());
                        jsonobject.put("v_title", ProductLocalLife_Activity.properPrices.get(i).getValueName());

                        System.out.println((ProductLocalLife_Activity.properPrices.get(i).getPropId()));

                        // Putting at index i keeps the array in the same order as properPrices,
                        // one object per entry.
                        jsonArray.put(i, jsonobject);
                    }
                    // JSONStringer wraps jsonArray in one more array, so with one property the
                    // result has the form [[{"k_id":…,"k_title":…,"v_id":…,"v_title":…}]]; with an
                    // empty properPrices it is [[]].
                    prop = new JSONStringer().array().value(jsonArray).endArray().toString();
                }

            } catch (JSONException e2) {
                // A JSONException skips the assignment above, so prop is sent as "" and the order
                // screen still opens.
                e2.printStackTrace();
            }
            data.putString("prop", prop);
            intent.putExtras(data);
            activity.startActivity(intent);
        }
    }
}

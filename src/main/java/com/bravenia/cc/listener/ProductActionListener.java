/*
 * Callback reporting a product that was loaded or updated, along with its views or holders and the
 * raw JSON, and a purchase dialog closing.
 */
package com.bravenia.cc.listener;

import com.bravenia.cc.entity.Product;

import java.util.List;

import org.json.JSONObject;

public interface ProductActionListener {
    void onProductLoaded(Product product, List reusableViews, JSONObject jsonObject);

    void onProductUpdated(Product product, List holders, JSONObject jsonObject);

    void onPurchaseDialogExit();
}

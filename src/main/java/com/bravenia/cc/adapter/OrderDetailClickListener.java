/*
 * Opens ShopOrderDetail for one activity row. It sends the row's order id, fixed extras of style
 * "3", order type "2" and shop type "1", and the row's product type shifted up by one.
 */
package com.bravenia.cc.adapter;

import android.content.Intent;
import android.view.View;

import com.bravenia.cc.bravenia.ShopOrderDetail;

class OrderDetailClickListener implements android.view.View.OnClickListener{
    final MyActivityAdapter adapter;
    
    private final int position;
    
    OrderDetailClickListener(MyActivityAdapter adapter,int position) {
        this.adapter=adapter;
        this.position = position;
    }
    
    @Override
    public void onClick(View v) {
        String foodorderId = adapter.activities.get(position).getOrderId();
        Intent FoodIntent = new Intent(adapter.context,
                ShopOrderDetail.class);
        FoodIntent.putExtra("orderId", foodorderId);
        FoodIntent.putExtra("style", "3");
        // parseInt runs before the string join, so the addition is numeric: product type "0"
        // becomes "1" and "1" becomes "2", not "11". A non-numeric type throws
        // NumberFormatException on click.
        FoodIntent.putExtra("productType",
                Integer.parseInt(adapter.activities.get(position)
                        .getProductType()) + 1 + "");
        FoodIntent.putExtra("orderType", "2");
        FoodIntent.putExtra("shopType", "1");
        adapter.context.startActivity(FoodIntent);
    }
}

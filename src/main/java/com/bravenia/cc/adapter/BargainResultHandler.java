/*
 * Turns the activity-info response for a bargain into a one-item order and opens the order screen.
 * handleMessage parses msg.obj as JSON. On a "recode" of "1" it copies the "datalist" fields into
 * a new Product stored on the adapter, wraps that product in a single CartItem, and starts the
 * entity or virtual order activity chosen by "productType". Any other code, or a JSON error, shows
 * a failure toast instead.
 */
package com.bravenia.cc.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bravenia.cc.cart.EntityCartMakeOrder_Activity;
import com.bravenia.cc.cart.InventedCartMakeOrder_Activity;
import com.bravenia.cc.entity.CartItem;
import com.bravenia.cc.entity.Product;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class BargainResultHandler extends Handler {
    final MyActivityAdapter adapter;
    BargainResultHandler(MyActivityAdapter adpter) {
        this.adapter=adpter;
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        try {
            // msg.obj must hold a JSON object string. A missing datalist or recode, or any
            // datalist key read below, throws JSONException, which shows the failure toast and
            // opens no screen.
            String jsonString = (String) msg.obj;
            JSONObject jsonData = (JSONObject) new JSONTokener(jsonString)
                    .nextValue();
            JSONObject datalist = jsonData.getJSONObject("datalist");
            String status = jsonData.getString("recode");
            
            System.out.println("datalist : " + datalist + "  status:  "
                    + status);
            
            // Only the string "1" counts as success; any other value, such as "0", shows the
            // failure toast.
            if (status.equals("1")) {
                // The product is written to the adapter's shared field before the cart is built,
                // so it replaces whatever an earlier response left there.
                adapter.product = new Product();
                adapter.product.setActId(datalist.getString("activeId"));
                adapter.product
                        .setModuleId(datalist.getString("fareModuleId"));
                adapter.product.setFareType(datalist.getString("fareType"));
                adapter.product.setIcon(datalist.getString("icon"));
                adapter.product.setKid(datalist.getString("keyId"));
                adapter.product.setK_name(datalist.getString("keyName"));
                adapter.product.setPoint(datalist.getString("point"));
                adapter.product.setCommentType(datalist.getString("productType"));
                adapter.product.setShopId(datalist.getString("shopId"));
                adapter.product
                        .setShopname(datalist.getString("shopName"));
                adapter.product.setActName(datalist.getString("title"));
                adapter.product.setV_id(datalist.getString("valueId"));
                adapter.product.setV_name(datalist.getString("valueName"));
                // Member price, quantity and attribute are fixed rather than read from the
                // response: price "0", one unit and no attribute text.
                adapter.product.setMemberPrice("0");
                adapter.product.setBuyNums("1");
                adapter.product.setAttr("");
                // The order list holds one CartItem for the response's shop, and that item holds
                // only this product. It is created as an ArrayList because putParcelableArrayList
                // takes an ArrayList, which is why the cast below succeeds.
                List<CartItem> listCartItems = new ArrayList<CartItem>();
                CartItem item = new CartItem();
                item.setShopId(datalist.getString("shopId"));
                item.setShopName(datalist.getString("shopName"));
                List<Product> products = new ArrayList<Product>();
                products.add(adapter.product);
                item.setProducts(products);
                listCartItems.add(item);
                Bundle mBundle = new Bundle();
                mBundle.putString("from", "product");
                // This handler sends activity type 2, while SnatchResultHandler sends 1 under the
                // same keys.
                mBundle.putInt("activceType", 2);
                mBundle.putParcelableArrayList("orderList",
                        (ArrayList<CartItem>) listCartItems);
                // All three totals are sent as "0" here, unlike the snatch path, which fills the
                // buy and price totals from the response's point value.
                mBundle.putString("tgiftep", "0");
                mBundle.putString("tbuyep", "0");
                mBundle.putString("tprice", "0");
                mBundle.putString("prop", "");

                Intent yearIntent;
                // 跳转到购物车
                if (datalist.getString("productType").equals("0")) {
                    // 有实体跳转
                    yearIntent = new Intent(adapter.context,
                            EntityCartMakeOrder_Activity.class);
                } else {
                    // 虚拟跳转
                    yearIntent = new Intent(adapter.context,
                            InventedCartMakeOrder_Activity.class);
                }
                // 传值
                yearIntent.putExtras(mBundle);
                adapter.context.startActivity(yearIntent);

            } else {
                Toast.makeText(adapter.context, "订单提交失败！", Toast.LENGTH_LONG)
                        .show();
            }

        } catch (JSONException e) {
            // The stack trace goes to the log, and the user sees the same message as for a
            // rejected order code.
            e.printStackTrace();
            Toast.makeText(adapter.context, "订单提交失败！", Toast.LENGTH_LONG)
                    .show();
        }

    }

}

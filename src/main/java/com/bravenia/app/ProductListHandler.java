/*
 * Appends a further page of search results to the activity's products list. For a what-3 reply
 * with recode "1", it sets tag from pagecounts and maps each datalist entry field by field to a
 * Product, then notifies the existing adapter. Other recodes show remsg, while parse failures and
 * what 4 show a network-failure toast. After any message, fewer than three products turns off
 * pull-to-load, and an empty list shows a no-such-product toast.
 */
package com.bravenia.app;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.bravenia.cc.entity.Product;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

class ProductListHandler extends Handler {
    final BrandSearch_Activity activity;
    ProductListHandler(BrandSearch_Activity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                try {
                    String result = (String) msg.obj;

                    JSONTokener jsonTokener = new JSONTokener(result);
                    JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
                    String recode = jsonObject.getString("recode");
                    // Products are added without clearing, so earlier pages stay in place;
                    // activity.adapter is expected to exist already, since only
                    // notifyDataSetChanged is called on it.
                    if (recode.equals("1")) {
                        JSONArray array = jsonObject.getJSONArray("datalist");
                        // tag is overwritten on every page, so LoadMoreRunnable compares against
                        // the latest page count.
                        activity.tag = jsonObject.getString("pagecounts");

                        // Each getString throws if its key is missing, which ends the loop early;
                        // products added before that point stay in the list.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject temp = array.getJSONObject(i);
                            Product product = new Product();
                            product.setBuyEp(temp.getString("buyep"));
                            product.setGiftEp(temp.getString("giftep"));
                            product.setEndtime(temp.getString("endtime"));
                            product.setIcon(temp.getString("icon"));
                            product.setId(temp.getString("productid"));
                            product.setChannelId(temp.getString("channelid"));
                            product.setMarketPrice(temp.getString("marketprice"));
                            product.setMemberPrice(temp.getString("memberprice"));
                            product.setName(temp.getString("title"));
                            product.setSales(temp.getString("sales"));
                            product.setPercent(temp.getString("percent"));
                            // The person field fills popularity here, whereas SearchResultHandler
                            // stores it as applynum.
                            product.setPopularity(temp.getString("person"));
                            product.setRegistep(temp.getString("registep"));
                            product.setNowprice(temp.getString("nowprice"));
                            product.setTypeid(temp.getString("typeid"));
                            activity.products.add(product);
                        }
                        Log.d("bravenia.cc",activity.products.size()+"");
                        activity.adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(activity.context, jsonObject.getString("remsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity.context, "访问网络失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case 4:
                Toast.makeText(activity.context, "访问网络失败", Toast.LENGTH_SHORT).show();
                break;
        }
        // These checks run for every message, failures included, and use the total list size
        // rather than the count for this page.
        if (activity.products.size()<3) {
            activity.listView.setPullLoadEnable(false);
        }
        if (activity.products.size()<1) {
            Toast.makeText(activity.context, "没有此商品！", Toast.LENGTH_LONG).show();
        }

    }
}

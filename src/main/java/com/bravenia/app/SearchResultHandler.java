/*
 * Handles the reply to a first-page search. For a what-3 reply with recode "1", it clears
 * products, stores pagecounts in tag and maps each datalist entry to a Product. Other recodes show
 * remsg, while parse errors and what 4 show a network-failure toast. For every message, it then
 * applies the size checks, builds a new adapter over products, attaches it to the list and cancels
 * the loading dialog.
 */
package com.bravenia.app;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bravenia.cc.adapter.SearchProductAdapter;
import com.bravenia.cc.entity.Product;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

class SearchResultHandler extends Handler {
    final BrandSearch_Activity activity;
    SearchResultHandler(BrandSearch_Activity activity) {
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
                    if (recode.equals("1")) {
                        // Clearing happens only on recode "1", so a failed reply leaves the
                        // previous results in place.
                        activity.products.clear();
                        JSONArray array = jsonObject.getJSONArray("datalist");
                        // tag is the page count that LoadMoreRunnable later parses to decide
                        // whether more pages remain.
                        activity.tag = jsonObject.getString("pagecounts");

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
                            // The person field fills applynum here, whereas ProductListHandler
                            // stores it as popularity.
                            product.setApplynum(temp.getString("person"));
                            product.setRegistep(temp.getString("registep"));
                            product.setNowprice(temp.getString("nowprice"));
                            product.setTypeid(temp.getString("typeid"));

                            activity.products.add(product);
                        }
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
        // With fewer than three results, pull-to-load is turned off; for example, two products
        // disable it even though RefreshRunnable turned it on before this reply arrived.
        if (activity.products.size()<3) {
            activity.listView.setPullLoadEnable(false);
        }
        if (activity.products.size()<1) {
            Toast.makeText(activity.context, "没有此商品！", Toast.LENGTH_LONG).show();
        }
        // A new adapter replaces any earlier one, and ProductListHandler later calls
        // notifyDataSetChanged on this instance when it appends.
        activity.adapter = new SearchProductAdapter(activity.context, activity.products);
        activity.listView.setAdapter(activity.adapter);
        // loadingDialog is created by the search click; replies to a refresh reuse whatever dialog
        // reference is already stored.
        activity.loadingDialog.cancel();
    }
}

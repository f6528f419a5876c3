/*
 * Fills a shop's product grid from the product-list reply, then redraws the grid from the static
 * ShopGrid_Fragment.dataList. Message code 3 carries the JSON reply, whose products sit under
 * datalist.plist, each becoming a Product. After the switch, for any message code, the adapter is
 * rebuilt from dataList. Either the grid or the empty layout is then shown, and the shared loading
 * dialog is closed.
 */
package com.bravenia.cc.main;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.bravenia.cc.entity.Product;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.List;

class ShopGridHandler extends Handler{
	final ShopGrid_Fragment fragment;
	
	ShopGridHandler(ShopGrid_Fragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 3:
			try {
				String result = (String) msg.obj;		
				JSONTokener jsonTok = new JSONTokener(result);
				JSONObject object = (JSONObject) jsonTok
						.nextValue();
				String code = object.getString("recode");

				if (code.equals("1")) {
					// The list is replaced only when recode is "1" and every product parses, so an
					// error reply or a malformed product keeps the old products.
					List<Product> parsed = new ArrayList<Product>();
					JSONObject data = object.getJSONObject("datalist");
					JSONArray array = data.getJSONArray("plist");

					for (int i = 0; i < array.length(); i++) {
						
						JSONObject ob = array.getJSONObject(i);
						
						Product product = new Product();
						product.setName(ob.getString("name"));
						product.setBuyEp(ob.getString("buyep"));
						product.setEndtime(ob.getString("endtime"));
						product.setIcon(ob.getString("icon"));
						// productid is stored with setId, which ProductItemClickListener later
						// sends as the id extra.
						product.setId(ob.getString("productid"));
						product.setMarketPrice(ob.getString("marketprice"));
						product.setMemberPrice(ob.getString("memberprice"));
						product.setActId(ob.getString("actid"));
						product.setGiftEp(ob.getString("giftep"));
						parsed.add(product);
					}
					ShopGrid_Fragment.dataList.clear();
					ShopGrid_Fragment.dataList.addAll(parsed);

				} else {
					Toast.makeText(fragment.context,
							object.getString("remsg"), Toast.LENGTH_SHORT)
							.show();

				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(fragment.context,
						"Failed to load products", Toast.LENGTH_SHORT)
						.show();
			}
			break;

		default:
			break;
		}
		// Reached for every message code, including ones the switch ignores, so any message
		// refreshes the grid from whatever dataList now holds.
		fragment.adapter.clear();
		fragment.adapter.addAll(ShopGrid_Fragment.dataList, true);
		// Setting the adapter again after refilling it makes the grid redraw. With zero products
		// the grid is hidden and emptyLayout is shown instead.
		fragment.gridView.setAdapter(fragment.adapter);
		if(ShopGrid_Fragment.dataList.size()>0){
			fragment.gridView.setVisibility(View.VISIBLE);
			fragment.emptyLayout.setVisibility(View.GONE);
		}else{
			fragment.gridView.setVisibility(View.GONE);
			fragment.emptyLayout.setVisibility(View.VISIBLE);
		}
		ShopGrid_Fragment.loadingDialog.cancel();
	}

}

/*
 * Follows the same paging flow as the favourite-products screen, but for favourite shops. Page 1
 * is requested in onCreate. onResponse appends each page's shops to shops and requests the next
 * page while currentPage is below pagecount. It then rebinds the list with a new
 * CollectShopAdapter and cancels the loading dialog. Every page, the first included, comes from
 * favoriteShopUrl, and the screen reuses the collectproduct layout and its collpro_lv list.
 */
package com.bravenia.cc.bravenia;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.bravenia.app.DHActivity;
import com.bravenia.app.R;
import com.bravenia.cc.adapter.CollectShopAdapter;
import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.entity.Product;
import com.bravenia.cc.ui.DhListView_HsDelete;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏店铺
 * 
 */
public class CollectShop_Activity extends DHActivity {

	private DhListView_HsDelete listView;
	private CollectShopAdapter adapter;
	private Context context = this;

	private ProgressDialog loadingDialog;
	/**
	 * Shops are stored as Product objects, filled through shop-related setters such as setSid,
	 * setAddress and setTelPhone.
	 */
	private List shops;

	private int pageCount;
	private int currentPage = 1;

	private void initViews() {
		shops = new ArrayList();
		listView = (DhListView_HsDelete) findViewById(R.id.collpro_lv);
	}


	@Override
	public void onResponse(JSONObject response, String requestTag, int id)
			throws JSONException {
		String datalist;
		switch (id) {
		case 0:
			if (requestTag.equals("1")) {
				datalist = "datalist";
				JSONObject jobj = response.getJSONObject(datalist);
				JSONArray shopfavorite = jobj.getJSONArray("shopfavorite");
				// Reads pagecount, not the pagescount key that the product screen uses. A missing
				// key throws JSONException.
				pageCount = jobj.getInt("pagecount");
				for (int i = 0; i < shopfavorite.length(); i++) {
					JSONObject jobj1 = shopfavorite.getJSONObject(i);
					Product pp = new Product();
					String address = jobj1.getString("address");
					pp.setAddress(address);
					String fid = jobj1.getString("fid");
					pp.setFid(fid);
					// The hot value is stored as the item's popularity.
					String hot = jobj1.getString("hot");
					pp.setPopularity(hot);
					String icon = jobj1.getString("icon");
					pp.setIcon(icon);
					String name = jobj1.getString("name");
					pp.setName(name);
					String shopType = jobj1.getString("shopType");
					pp.setShopType(shopType);
					String sid = jobj1.getString("sid");
					pp.setSid(sid);
					String telphone = jobj1.getString("telphone");
					pp.setTelPhone(telphone);
					shops.add(pp);

				}
				// With pagecount 2, page 1 triggers page 2 and page 2 stops. A pagecount of 0 or 1
				// stops after the first page.
				if(currentPage<pageCount){
					currentPage++;
					request(ApiUrls.favoriteShopUrl, 1, 0, (currentPage)+"");
				}
				
			} else {
				showToast(response.getString("remsg"));
			}

			// Rebuilt after every reply, error replies included, over all shops gathered so far.
			adapter = new CollectShopAdapter(context, listView,
					shops);
			listView.setAdapter(adapter);
			loadingDialog.cancel();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.collectproduct);
		String hint = "请稍等，正在加载数据...";
		loadingDialog = ProgressDialog.show(this, "", hint, true, true);
		request(ApiUrls.favoriteShopUrl, 1, 0, 1+"");
		initViews();
	}
}

/*
 * Lists the user's favourite products by paging through the server. onCreate shows a cancelable
 * loading dialog and asks for page 1. Each reply in onResponse appends its items to products and,
 * while more pages remain, asks for the next page. After every reply the list view gets a fresh
 * adapter over the whole accumulated list and the dialog is cancelled. The first page comes from
 * favoriteProductUrl2 and later pages from favoriteProductUrl.
 */
package com.bravenia.cc.bravenia;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.bravenia.app.DHActivity;
import com.bravenia.app.R;
import com.bravenia.cc.adapter.ProductCollectAdapter;
import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.entity.Product;
import com.bravenia.cc.ui.DhListView_HsDelete;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏
 * 
 */
public class CollectProduct_Activity extends DHActivity {

	private DhListView_HsDelete listView;
	private ProductCollectAdapter adapter;
	private Context context = this;

	private ProgressDialog loadingDialog;
	/**
	 * Holds Product objects from all pages. It is created in initViews and never cleared, so each
	 * page adds to the earlier ones.
	 */
	private List products;

	/**
	 * Total page count from the latest reply's pagescount, compared with currentPage to decide
	 * whether to fetch another page.
	 */
	private int pageCount;
	private int currentPage = 1;

	private void initViews() {
		products = new ArrayList();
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
				JSONArray favorite = jobj.getJSONArray("favorite");
				pageCount = jobj.getInt("pagescount");
				for (int i = 0; i < favorite.length(); i++) {
					JSONObject jobj1 = favorite.getJSONObject(i);
					Product pp = new Product();
					// Each field uses getString, so a missing key throws JSONException out of
					// onResponse and the rest of the page is skipped. Some keys map to differently
					// named setters: free to setPercent, nowPoint to setNowprice, personNum to
					// setBuyNums.
					String buyEp = jobj1.getString("buyEp");
					pp.setBuyEp(buyEp);
					String fid = jobj1.getString("favoriteId");
					pp.setFid(fid);
					String free = jobj1.getString("free");
					pp.setPercent(free);
					String giftEp = jobj1.getString("giftEp");
					pp.setGiftEp(giftEp);
					String huanlingEp = jobj1.getString("huanlingEp");
					pp.setHuanlingEp(huanlingEp);
					String icon = jobj1.getString("icon");
					pp.setIcon(icon);
					String memberPrice = jobj1.getString("memberPrice");
					pp.setMemberPrice(memberPrice);
					String nowPoint = jobj1.getString("nowPoint");
					pp.setNowprice(nowPoint);
					String personNum = jobj1.getString("personNum");
					pp.setBuyNums(personNum);
					String pid = jobj1.getString("productId");
					pp.setPid(pid);
					String sales = jobj1.getString("sales");
					pp.setSales(sales);
					String shopType = jobj1.getString("shopType");
					pp.setShopType(shopType);
					String title = jobj1.getString("title");
					pp.setName(title);
					String time = jobj1.getString("typeid");
					pp.setTypeid(time);
					products.add(pp);

				}
				// With pagescount 3, page 1 requests page 2 and page 2 requests page 3. Page 3
				// stops, because 3 < 3 is false.
				if(currentPage<pageCount){
					currentPage++;
					request(ApiUrls.favoriteProductUrl, 1, 0, (currentPage)+"");
				}
				
			} else {
				showToast(response.getString("remsg"));
			}

			// Rebuilt on every reply, error replies included, so the view shows everything loaded
			// so far.
			adapter = new ProductCollectAdapter(context, listView,
					products);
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
		// The dialog is indeterminate and can be cancelled by the user. The request is issued
		// before initViews creates products and finds the list view, and onResponse uses both.
		loadingDialog = ProgressDialog.show(this, "", hint, true, true);
		request(ApiUrls.favoriteProductUrl2, 1, 0, 1+"");
		initViews();
	}
}

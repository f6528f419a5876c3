/*
 * Lists the items of one conversion type, given by the intent's Conver_id, in a paged list with
 * pull-to-refresh, and two category buttons switch between category 2 and category 1. Each request
 * path is category_convertId_page. A response with id 0 rebuilds from page 1 and picks an adapter
 * from the title resource; one with id 1 appends a later page and notifies the adapter picked
 * earlier. Tapping an item opens a detail screen chosen by convertId and passes it the tapped
 * product's fields. onCreate refills the static checkedStates with one false entry for each of
 * five placeholder strings.
 */
package com.bravenia.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Toast;

import com.bravenia.cc.adapter.ConvertListAdapter;
import com.bravenia.cc.adapter.ConvertSingleAdapter;
import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.entity.Product;
import com.bravenia.cc.main.ProductFree_Activity;
import com.bravenia.cc.main.ProductRedemption_Activity;
import com.bravenia.cc.ui.DhListView_RefreshLoad;
import com.bravenia.cc.ui.RefreshLoadListener;
import com.bravenia.cc.view.Title_Dh;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConvertList_Activity extends DHActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, RefreshLoadListener {

	public static int selectedPosition = 0;

	private Title_Dh titleBar;
	private DhListView_RefreshLoad convertList;

	private Context activityContext = this;
	private ConvertListAdapter productAdapter;
	private ConvertSingleAdapter lotteryAdapter;
	private List products;

	/**
	 * categoryTypeDefault is 2 for the local button and 1 for the brand button, and it leads every
	 * request path; titleRes is the title string passed in, and it also picks the adapter.
	 */
	private int pageIndex = 1, categoryTypeDefault = 2, titleRes;
	/**
	 * The total page count as text from the last successful first-page response; it is null until
	 * one arrives.
	 */
	private String pageCount;
	private String convertId;

	private Button localButton, brandButton;
	private ProgressDialog loadingDialog;
	private String[] dummyData;
	/**
	 * Static, so every instance shares it; onCreate refills it.
	 */
	public static SparseBooleanArray checkedStates;

	/**
	 * The title bar gets a ConvertListListener rather than this activity as its callback; products
	 * starts empty and is the list that both adapters wrap.
	 */
	private void initViews() {
		products = new ArrayList();
		titleBar = (Title_Dh) findViewById(R.id.title_dh);
		ConvertListListener backListener = new ConvertListListener(this);
		titleBar.configure(backListener, 0, titleRes);
		localButton = (Button) findViewById(R.id.convert_btn_local);
		localButton.setOnClickListener(this);
		brandButton = (Button) findViewById(R.id.convert_btn_brand);
		brandButton.setOnClickListener(this);
		convertList = (DhListView_RefreshLoad) findViewById(R.id.convert_list);
		convertList.setListListener_DH(this);
		convertList.setOnItemClickListener(this);
	}

	private void stopRefresh() {
		convertList.stopRefresh();
		convertList.stopLoadMore();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_convertlist);
		Intent intent = getIntent();
		// getInt returns 0 when the extra is absent, and the title check then picks
		// ConvertListAdapter.
		titleRes = intent.getExtras().getInt("title");
		convertId = intent.getStringExtra("Conver_id");
		Log.d("dddd", convertId);
		initViews();
		loadingDialog = ProgressDialog.show(this, "", "请稍等，正在加载数据...", true,
				true);
		// Request id 0 loads page 1; when convertId is "19" and the category is the default, the
		// path is "2_19_1".
		request(ApiUrls.activeListUrl, 1, 0,
				categoryTypeDefault + "_" + convertId + "_" + 1);
		// The five placeholder strings serve only to size checkedStates below.
		dummyData = new String[5];
		for (int i = 0; i < dummyData.length; i++) {
			dummyData[i] = "测试数据：" + i;
		}

		checkedStates = new SparseBooleanArray();
		for (int i = 0; i < dummyData.length; i++) {
			checkedStates.put(i, false);
		}
	}

	@Override
	public void onResponse(JSONObject response, String status, int id)
			throws JSONException {
		Product product;
		switch (id) {
		case 0:
			if (status.equals("1")) {
				// Cleared only on success, so a failed reload keeps the earlier items under a new
				// adapter.
				products.clear();
				JSONObject data = response.getJSONObject("datalist");
				JSONArray products_json = data.getJSONArray("active");
				pageCount = data.getString("pagescount");
				for (int i = 0; i < products_json.length(); i++) {
					JSONObject product_json = products_json.getJSONObject(i);
					product = new Product();
					product.setBuyEp(product_json.getString("buyep"));
					product.setEndtime(product_json.getString("endtime"));
					product.setIcon(product_json.getString("icon"));
					product.setId(product_json.getString("id"));
					product.setMarketPrice(product_json
							.getString("marketprice"));
					product.setMemberPrice(product_json
							.getString("memberprice"));
					product.setName(product_json.getString("title"));
					product.setSales(product_json.getString("sales"));
					product.setPercent(product_json.getString("percent"));
					product.setFeedbackrate(product_json
							.getString("feedbackrate"));
					product.setShopId(product_json.getString("shopid"));
					products.add(product);
				}
			} else {
				Toast.makeText(activityContext, response.getString("remsg"),
						Toast.LENGTH_SHORT).show();
			}

			// The lottery title gets ConvertSingleAdapter, which is also given the category; any
			// other title gets ConvertListAdapter. Case 1 notifies whichever one was built here.
			if (titleRes == R.string.title_choujiang) {
				lotteryAdapter = new ConvertSingleAdapter(activityContext, products,
						categoryTypeDefault);
				convertList.setAdapter(lotteryAdapter);
			} else {
				productAdapter = new ConvertListAdapter(activityContext, products);
				convertList.setAdapter(productAdapter);
			}
			// Load-more is on only with two or more pages: pagescount "1" or no value disables it.
			if (pageCount == null || Integer.parseInt(pageCount) < 2) {
				convertList.setPullLoadEnable(false);
			} else {
				convertList.setPullLoadEnable(true);
			}
			stopRefresh();
			this.loadingDialog.cancel();
			break;

		case 1:
			// A failed page undoes the increment from onLoadMore, so the next load-more asks for
			// the same page again: pageIndex 3 falls back to 2. optString does not throw when
			// remsg is absent.
			if (!status.equals("1")) {
				pageIndex--;
				Toast.makeText(activityContext, response.optString("remsg"),
						Toast.LENGTH_SHORT).show();
				stopRefresh();
				this.loadingDialog.cancel();
				break;
			}
			JSONObject data = response.getJSONObject("datalist");
			JSONArray pripank = data.getJSONArray("active");
			for (int i = 0; i < pripank.length(); i++) {
				JSONObject p = pripank.getJSONObject(i);
				product = new Product();
				// Unlike the first page, the appended items also carry begintime.
				product.setBuytime(p.getString("begintime"));
				product.setBuyEp(p.getString("buyep"));
				product.setEndtime(p.getString("endtime"));
				product.setIcon(p.getString("icon"));
				product.setId(p.getString("id"));
				product.setMarketPrice(p.getString("marketprice"));
				product.setMemberPrice(p.getString("memberprice"));
				product.setName(p.getString("title"));
				product.setSales(p.getString("sales"));
				product.setPercent(p.getString("percent"));
				product.setFeedbackrate(p.getString("feedbackrate"));
				product.setShopId(p.getString("shopid"));
				products.add(product);
			}
			Log.d("shop.example", products.size() + "");

			// Both adapters wrap products, so notifying the one chosen in case 0 shows the
			// appended rows.
			if (titleRes == R.string.title_choujiang) {
				lotteryAdapter.notifyDataSetChanged();
			} else {
				productAdapter.notifyDataSetChanged();
			}
			// pageCount here still comes from the first-page response; on the last page, for
			// example pageIndex 3 with "3", a toast is centered with its default offsets halved
			// and load-more is turned off.
			if (pageIndex == Integer.parseInt(pageCount)) {
				Toast toast = Toast.makeText(activityContext, "数据已全部加载完毕！",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2,
						toast.getYOffset() / 2);
				toast.show();
				convertList.setPullLoadEnable(false);
			}

			stopRefresh();
			this.loadingDialog.cancel();
			break;

		default:
			break;
		}

	}

	@Override
	public void onRefresh() {
		// 下拉刷新
		pageIndex = 1;
		// Request id 0 clears the list and rebuilds it from page 1 in the current category.
		loadingDialog = ProgressDialog.show(this, "", "请稍等，正在加载数据...", true,
				true);
		request(ApiUrls.activeListUrl, 1, 0,
				categoryTypeDefault + "_" + convertId + "_" + pageIndex);
	}

	public void back(View v) {
		finish();
	}

	@Override
	public void onLoadMore() {
		// Advances only while pages remain: pageCount "3" with pageIndex 2 requests page 3 with id
		// 1, and at the last page nothing is requested.
		if (pageIndex < Integer.parseInt(pageCount)) {
			pageIndex++;
			loadingDialog = ProgressDialog.show(this, "", "请稍等，正在加载数据...", true,
					true);
			request(ApiUrls.activeListUrl, 1, 1,
					categoryTypeDefault + "_" + convertId + "_" + pageIndex);
		}

	}

	@Override
	public void onClick(View v) {
		// The pressed button takes the selected background and white text while the other turns
		// black. Padding is set after the backgrounds because a background drawable can replace
		// it. Any click then goes back to page 1 and reloads with id 0.
		switch (v.getId()) {
		case R.id.convert_btn_local:
			localButton.setBackgroundResource(R.drawable.classily_1);
			brandButton.setBackgroundResource(R.drawable.classily_6);
			localButton.setTextColor(Color.WHITE);
			brandButton.setTextColor(Color.BLACK);
			localButton.setPadding(5, 0, 5, 0);
			brandButton.setPadding(5, 0, 5, 0);
			categoryTypeDefault = 2;
			break;
		case R.id.convert_btn_brand:
			localButton.setBackgroundResource(R.drawable.classily_2);
			brandButton.setBackgroundResource(R.drawable.classily_5);
			localButton.setTextColor(Color.BLACK);
			brandButton.setTextColor(Color.WHITE);
			localButton.setPadding(5, 0, 5, 0);
			brandButton.setPadding(5, 0, 5, 0);
			categoryTypeDefault = 1;
			break;
		default:
			break;
		}
		pageIndex = 1;
		loadingDialog = ProgressDialog.show(this, "", "请稍等，正在加载数据...", true,
				true);
		request(ApiUrls.activeListUrl, 1, 0,
				categoryTypeDefault + "_" + convertId + "_" + 1);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Only convertId "19" and "22" open a detail screen, and any other value ignores the tap;
		// position - 1 turns the list row into an index into products.
		if (convertId.equals("19")) {
			System.out.println(position + "||" + products.size());
			Intent intent = new Intent(activityContext,
					ProductRedemption_Activity.class);
			intent.putExtra("id", ((Product) products.get(position - 1))
					.getId());
			intent.putExtra("shop_id",
					((Product) products.get(position - 1)).getShopId());
			intent.putExtra("shop_name",
					((Product) products.get(position - 1)).getName());
			// Only the redemption screen is given buyep.
			intent.putExtra("Buyep",
					((Product) products.get(position - 1)).getBuyEp());
			startActivity(intent);
		} else if (convertId.equals("22")) {
			Intent intent = new Intent(activityContext, ProductFree_Activity.class);
			intent.putExtra("id", ((Product) products.get(position - 1))
					.getId());
			intent.putExtra("shop_id",
					((Product) products.get(position - 1)).getShopId());
			intent.putExtra("shop_name",
					((Product) products.get(position - 1)).getName());
			startActivity(intent);
		}
	}

}

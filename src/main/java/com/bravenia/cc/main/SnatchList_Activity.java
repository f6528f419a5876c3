/*
 * Lists activity products from ApiUrls.activeListUrl, with pull-to-refresh, paging and two tabs
 * that set tabType to 2 or 1. Every request sends tabType_classId_page. Tag 0 loads page 1,
 * replaces products and builds a new adapter; tag 1 appends the next page. onResponse turns each
 * entry of datalist.active into a Product and reads pagescount to decide whether pull-to-load
 * stays on. titleResId picks BargainListAdapter for the bargain title and SnatchAdapter otherwise.
 * classId 17 or 18 picks the detail screen opened on a tap.
 */
package com.bravenia.cc.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Toast;

import com.bravenia.app.DHActivity;
import com.bravenia.app.R;
import com.bravenia.cc.adapter.BargainListAdapter;
import com.bravenia.cc.adapter.SnatchAdapter;
import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.entity.Product;
import com.bravenia.cc.listener.ActivityCallback;
import com.bravenia.cc.ui.DhListView_RefreshLoad;
import com.bravenia.cc.ui.RefreshLoadListener;
import com.bravenia.cc.view.Title_Dh;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SnatchList_Activity extends DHActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, ActivityCallback, RefreshLoadListener {
	private Context context = this;
	private DhListView_RefreshLoad listView;
	private SnatchAdapter productAdapter;
	private BargainListAdapter kanjiaAdapter;
	private List products;
	private Button localButton, brandButton;
	private Title_Dh titleBar;
	/**
	 * currentPage is the last page requested and starts at 1. tabType starts at 2, matching the
	 * local tab and the 2_ prefix sent from onCreate.
	 */
	private int titleResId, currentPage = 1, tabType = 2;
	/**
	 * pageCount holds pagescount as a string and stays null until a successful response.
	 */
	private String pageCount,classId;

	public static int currentTab = 0;

	/**
	 * Created in onCreate and onClick; only a tag 0 response cancels it.
	 */
	private ProgressDialog   progressDialog;

	private void initViews() {
		products = new ArrayList();
		titleBar = (Title_Dh) findViewById(R.id.title_dh);
		titleBar.configure(this, 0, titleResId);
		listView = (DhListView_RefreshLoad) findViewById(R.id.snatch_lists);
		localButton = (Button) findViewById(R.id.snatch_btn_local);
		brandButton = (Button) findViewById(R.id.snatch_btn_brand);
		localButton.setOnClickListener(this);
		brandButton.setOnClickListener(this);
		listView.setPullLoadEnable(true);
		listView.setListListener_DH(this);
		listView.setOnItemClickListener(this);
	}

	private void finishLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	public void onReady() {
	}

	@Override
	public void onResponse(JSONObject data, String errno, int tag)
			throws JSONException {
		// tag is the third argument of request: 0 for the page-1 loads from onCreate, onRefresh
		// and onClick, and 1 for onLoadMore.
		switch (tag) {
		case 0:
			if (errno.equals("1")) {
				// Clearing first makes a refresh replace the list instead of appending. On failure
				// the old items stay and still get a new adapter below.
				products.clear();
				JSONObject obj = data.getJSONObject("datalist");
				JSONArray dataList = obj.getJSONArray("active");
				pageCount = obj.getString("pagescount");
				for (int i = 0; i < dataList.length(); i++) {
					JSONObject object = dataList.getJSONObject(i);
					Product product = new Product();
					product.setBuytime(object.getString("begintime"));
					product.setBuyEp(object.getString("buyep"));
					product.setEndtime(object.getString("endtime"));
					product.setIcon(object.getString("icon"));
					product.setId(object.getString("id"));
					product.setMarketPrice(object.getString("marketprice"));
					product.setMemberPrice(object.getString("memberprice"));
					product.setName(object.getString("title"));
					product.setSales(object.getString("sales"));
					product.setPercent(object.getString("percent"));
					product.setFeedbackrate(object.getString("feedbackrate"));
					product.setInitprice(object.getString("initprice"));
					product.setNowprice(object.getString("nowprice"));
					product.setCost(object.getString("cost"));
					product.setShopId(object.getString("shopid"));
					products.add(product);
				}
			} else {
				Toast.makeText(context, data.getString("remsg"),
						Toast.LENGTH_SHORT).show();
			}
			// The adapter is rebuilt on every tag 0 response, success or not, over the current
			// products list.
			if(titleResId == R.string.title_kanjia){
				kanjiaAdapter = new BargainListAdapter(context, products);
				listView.setAdapter(kanjiaAdapter);
			}else{
				productAdapter = new SnatchAdapter(context, products);
			listView.setAdapter(productAdapter);
			}
			// Pull-to-load stays on only for two or more pages: pagescount "1" turns it off, "3"
			// turns it on.
			if (pageCount == null || Integer.parseInt(pageCount) < 2) {
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}
			finishLoading();
			progressDialog.cancel();
			break;
		case 1:
			if (errno.equals("1")) {
				JSONObject obj = data.getJSONObject("datalist");
				JSONArray dataList = obj.getJSONArray("active");
				pageCount = obj.getString("pagescount");
				for (int i = 0; i < dataList.length(); i++) {
					JSONObject object = dataList.getJSONObject(i);
					Product product = new Product();
					product.setBuytime(object.getString("begintime"));
					product.setBuyEp(object.getString("buyep"));
					product.setEndtime(object.getString("endtime"));
					product.setIcon(object.getString("icon"));
					product.setId(object.getString("id"));
					product.setMarketPrice(object.getString("marketprice"));
					product.setMemberPrice(object.getString("memberprice"));
					product.setName(object.getString("title"));
					product.setSales(object.getString("sales"));
					product.setPercent(object.getString("percent"));
					product.setFeedbackrate(object.getString("feedbackrate"));
					product.setInitprice(object.getString("initprice"));
					product.setNowprice(object.getString("nowprice"));
					product.setCost(object.getString("cost"));
					product.setShopId(object.getString("shopid"));
					products.add(product);
				}
				Log.d("bravenia.cc", products.size() + "");
				if(titleResId == R.string.title_kanjia){
					kanjiaAdapter.notifyDataSetChanged();
				}else{
				productAdapter.notifyDataSetChanged();
				}
			} else {
				// Undoes the increment made in onLoadMore, so the same page is asked for again
				// next time.
				currentPage--;
				Toast.makeText(context, data.getString("remsg"),
						Toast.LENGTH_SHORT).show();
			}
			// When the page just loaded is the last one, for example currentPage 3 with pagescount
			// "3", loading more is turned off and the all-loaded toast is shown.
			if (currentPage == Integer.parseInt(pageCount)) {
				listView.setPullLoadEnable(false);
				Toast toast = Toast.makeText(context, "数据已全部加载完毕！",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2,
						toast.getYOffset() / 2);
				toast.show();
			}
			finishLoading();
			break;
		default:
			break;
		}

	}

	@Override
	public void onRefresh() {
		currentPage = 1;
		// Page 1 under tag 0, so the reply replaces the list. tabType 2 and classId 17 give
		// "2_17_1".
		request(ApiUrls.activeListUrl, 1, 0, tabType + "_" + classId + "_"
				+ currentPage);
	}

	@Override
	public void onLoadMore() {
		// Requests only while pages remain. With currentPage 2 of "3" it asks for page 3 under tag
		// 1. Nothing is requested before pageCount is known.
		if (pageCount != null && currentPage < Integer.parseInt(pageCount)) {
			currentPage++;
			request(ApiUrls.activeListUrl, 1, 1, tabType + "_" + classId + "_"
					+ currentPage);
		}
	}

	@Override
	public void onBack() {
		finish();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.snatch_btn_local:
			localButton.setBackgroundResource(R.drawable.classily_1);
			// Padding is set after each setBackgroundResource, because setting a background can
			// replace the view's padding with the drawable's.
			localButton.setPadding(5, 5, 5, 5);
			brandButton.setBackgroundResource(R.drawable.classily_6);
			brandButton.setPadding(5, 5, 5, 5);
			localButton.setTextColor(Color.WHITE);
			brandButton.setTextColor(Color.BLACK);
			tabType = 2;
			break;
		case R.id.snatch_btn_brand:
			localButton.setBackgroundResource(R.drawable.classily_2);
			localButton.setPadding(5, 5, 5, 5);
			brandButton.setBackgroundResource(R.drawable.classily_5);
			brandButton.setPadding(5, 5, 5, 5);
			localButton.setTextColor(Color.BLACK);
			brandButton.setTextColor(Color.WHITE);
			tabType = 1;
			break;
		}
		// After either tab is styled and tabType set (2 local, 1 brand), page 1 is reloaded under
		// tag 0.
		progressDialog = ProgressDialog.show(this, "", "请稍等，正在加载数据...", true,
				true);
		currentPage = 1;
		request(ApiUrls.activeListUrl, 1, 0, tabType + "_" + classId + "_"
				+ 1);
		listView.setPullLoadEnable(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_snatchlist);
		titleResId = getIntent().getExtras().getInt("title");
		classId = getIntent().getExtras().getString("class_id");
		initViews();
		progressDialog = ProgressDialog.show(this, "", "请稍等，正在加载数据...", true,
				true);
		// The first load always uses tab type 2, matching tabType's starting value.
		request(ApiUrls.activeListUrl, 1, 0, "2_" + classId + "_"
				+ currentPage);
	}

	@Override
	public void onItemClick(AdapterView arg0, View arg1, int position, long id) {
		// position is shifted by one because of the list header
		if (classId.equals("17")) {
			// classId "17" opens the snatch detail and "18" the bargain detail; any other classId
			// ignores the tap.
			Intent intent = new Intent(context, ProductSnatch_Activity.class);
			intent.putExtra("id", ((Product) products.get(position - 1))
					.getId());
			intent.putExtra("shop_id", ((Product) products.get(position - 1))
					.getShopId());
			startActivity(intent);
		} else if (classId.equals("18")) {
			Intent intent = new Intent(context,
					ProductBargain_Activity.class);
			intent.putExtra("id", ((Product) products.get(position - 1))
					.getId());
			intent.putExtra("shop_id", ((Product) products.get(position - 1))
					.getShopId());
			startActivity(intent);
		}
	}
}

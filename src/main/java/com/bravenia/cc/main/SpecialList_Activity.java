/*
 * Lists specials from ApiUrls.activeListUrl with two tabs, pull-to-refresh and paging. The class
 * part of the request parameter is always 1, giving tabType_1_page. Tag 0 requests page 1 and
 * replaces specials; tag 1 appends the next page. Each entry of datalist.active becomes a Special.
 * A tap opens ProductSpecial_Activity with that Special's id, title and shop id. Progress is shown
 * and dismissed through the inherited showProgress and dismissProgress.
 */
package com.bravenia.cc.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;

import com.bravenia.app.DHActivity;
import com.bravenia.app.R;
import com.bravenia.cc.adapter.SpecialAdapter;
import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.entity.Special;
import com.bravenia.cc.listener.ActivityCallback;
import com.bravenia.cc.ui.DhListView_RefreshLoad;
import com.bravenia.cc.ui.RefreshLoadListener;
import com.bravenia.cc.view.Title_Dh;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpecialList_Activity extends DHActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, ActivityCallback, RefreshLoadListener {
	private DhListView_RefreshLoad listView;
	private List specials;
	private SpecialAdapter specialAdapter;
	private String title;
	private Context context = this;
	/**
	 * Stays null until a successful response sets it from pagescount.
	 */
	private String pageCount;
	private int currentPage = 1;
	/**
	 * 2 is the local tab and 1 the brand tab.
	 */
	private int tabType = 2;
	private Button localButton, brandButton;
	private Title_Dh titleBar;

	public static int defaultTab = 0;

	private void initViews() {
		titleBar = (Title_Dh) findViewById(R.id.title_dh);
		titleBar.configureWithTitle(this, R.string.home, title);
		specials = new ArrayList();
		localButton = (Button) findViewById(R.id.special_btn_local);
		localButton.setOnClickListener(this);
		brandButton = (Button) findViewById(R.id.special_btn_brand);
		brandButton.setOnClickListener(this);
		listView = (DhListView_RefreshLoad)findViewById(R.id.special_list);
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
		switch (tag) {
		case 0:
			if (errno.equals("1")) {
				JSONObject obj = data.getJSONObject("datalist");
				JSONArray dataList = obj.getJSONArray("active");
				pageCount = obj.getString("pagescount");
				// The list is cleared only after datalist and pagescount are read, so a reply
				// missing them throws before the current list changes.
				specials.clear();
				for (int i = 0; i < dataList.length(); i++) {
					JSONObject object = dataList.getJSONObject(i);
					Special special = new Special();
					special.setBegintime(object.getString("begintime"));
					special.setBuyep(object.getString("buyep"));
					special.setEndtime(object.getString("endtime"));
					special.setIcon(object.getString("icon"));
					special.setId(object.getString("id"));
					special.setMarketprice(object.getString("marketprice"));
					special.setMemberprice(object.getString("memberprice"));
					special.setTitle(object.getString("title"));
					special.setShopid(object.getString("shopid"));
					specials.add(special);
				}
			} else {
				showToast(data.getString("remsg"));
			}
			listView.setAdapter(specialAdapter);
			// Pull-to-load stays on only for two or more pages; pagescount "1" turns it off.
			if (pageCount == null || Integer.parseInt(pageCount) < 2) {
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}
			finishLoading();
			dismissProgress();
			break;
		case 1:
			if (errno.equals("1")) {
				JSONObject obj = data.getJSONObject("datalist");
				JSONArray dataList = obj.getJSONArray("active");
				pageCount = obj.getString("pagescount");
				for (int i = 0; i < dataList.length(); i++) {
					JSONObject object = dataList.getJSONObject(i);
					Special special = new Special();
					special.setBegintime(object.getString("begintime"));
					special.setBuyep(object.getString("buyep"));
					special.setEndtime(object.getString("endtime"));
					special.setIcon(object.getString("icon"));
					special.setId(object.getString("id"));
					special.setMarketprice(object.getString("marketprice"));
					special.setMemberprice(object.getString("memberprice"));
					special.setTitle(object.getString("title"));
					special.setShopid(object.getString("shopid"));
					specials.add(special);
				}
				Log.d("bravenia.cc", specials.size() + "");
				specialAdapter.notifyDataSetChanged();
				// Once the last page arrives, for example currentPage 4 of "4", pull-to-load is
				// turned off.
				if (currentPage == Integer.parseInt(pageCount)) {
					listView.setPullLoadEnable(false);
					showCenterToast("数据已全部加载完毕！");
				}
				finishLoading();
			} else {
				showShortToast(data.getString("remsg"));
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onRefresh() {
		currentPage = 1;
		// Resets to page 1 under tag 0; tab 2 sends "2_1_1".
		request(ApiUrls.activeListUrl, 1, 0, tabType + "_" + 1 + "_"
				+ currentPage);
		listView.setPullLoadEnable(true);
		finishLoading();
	}

	@Override
	public void onLoadMore() {
		// With no page count yet there is nothing to page through, so the spinner stops and
		// nothing is requested.
		if (pageCount == null) {
			finishLoading();
			return;
		}
		// With currentPage 2 of "3" this requests page 3 under tag 1. Once currentPage reaches
		// pageCount, the toast is shown instead of a request.
		if (currentPage < Integer.parseInt(pageCount)) {
			currentPage++;
			request(ApiUrls.activeListUrl, 1, 1, tabType + "_" + 1 + "_"
					+ currentPage);
		} else {
			showCenterToast("数据已全部加载完毕！");
		}
		// Checked after the increment, so asking for the last page turns pull-to-load off before
		// its reply arrives.
		if (currentPage == Integer.parseInt(pageCount)) {
			listView.setPullLoadEnable(false);
		}
		finishLoading();

	}

	@Override
	public void onBack() {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.special_btn_local:
			localButton.setBackgroundResource(R.drawable.classily_1);
			brandButton.setBackgroundResource(R.drawable.classily_6);
			localButton.setTextColor(Color.WHITE);
			brandButton.setTextColor(Color.BLACK);
			// Padding is set again after the backgrounds change, because setting a background can
			// replace a view's padding.
			localButton.setPadding(5, 0, 5, 0);
			brandButton.setPadding(5, 0, 5, 0);
			tabType = 2;
			break;
		case R.id.special_btn_brand:
			localButton.setBackgroundResource(R.drawable.classily_2);
			brandButton.setBackgroundResource(R.drawable.classily_5);
			localButton.setTextColor(Color.BLACK);
			brandButton.setTextColor(Color.WHITE);
			localButton.setPadding(5, 0, 5, 0);
			brandButton.setPadding(5, 0, 5, 0);
			tabType = 1;
			break;
		}
		// A tab switch always reloads page 1 with tag 0. currentPage is reset to 1.
		currentPage = 1;
		showProgress("请稍等，正在加载数据...");
		// Sends tabType_1_1, for example "1_1_1" for the brand tab.
		request(ApiUrls.activeListUrl, 1, 0, tabType + "_" + 1 + "_" + 1);
		listView.setPullLoadEnable(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_special);
		title = getIntent().getExtras().getString("title");
		initViews();
		showProgress("请稍等，正在加载数据...");
		// The first load uses tab 2, matching tabType's starting value.
		request(ApiUrls.activeListUrl, 1, 0, "2_" + 1 + "_" + currentPage);
	}

	@Override
	public void onItemClick(AdapterView arg0, View arg1, int position, long id) {
		// position is shifted by one because of the list header
		Intent intent = new Intent(context, ProductSpecial_Activity.class);
		intent.putExtra("id", ((Special) specials.get(position - 1)).getId());
		intent.putExtra("shop_name",
				((Special) specials.get(position - 1)).getTitle());
		intent.putExtra("shop_id",
				((Special) specials.get(position - 1)).getShopid());
		startActivity(intent);
	}
}

/*
 * Shows one tab of a shop's product grid and asks the server for that tab's products when the tab
 * becomes visible. newInstance stores the application in the static app field before building the
 * fragment. The four-argument constructor keeps the context that the dialog and the request use
 * later. onCreateView builds a fresh handler, an empty dataList and the adapter, and wires the
 * grid to ShopGridScrollListener and ProductItemClickListener. handler, dataList, app and
 * loadingDialog are static, so every instance of this fragment shares them and the latest
 * assignment wins.
 */
package com.bravenia.cc.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.http.HttpHelper;
import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.entity.Product;

import java.util.ArrayList;
import java.util.List;

public class ShopGrid_Fragment extends Fragment {
	LinearLayout emptyLayout;
	public static boolean initialized = true;
	public static Handler handler;
	View rootView = null;
	public static List<Product> dataList;
	public com.bravenia.cc.adapter.ProductGridAdapter adapter = null;
	public GridView gridView = null;
	String categoryId = "";
	private int tabType = -1;
	String keyword;
	String cityId;

	public static ShopGrid_Fragment newInstance(String content, String keyword,
			String cityId, Context context) {
		app = (DHApplication) context.getApplicationContext();
		return new ShopGrid_Fragment(content, keyword, cityId, context);
	}

	public ShopGrid_Fragment() {
	}

	public ShopGrid_Fragment(String categoryId, String keyword, String cityId,
			Context context) {
		this.categoryId = categoryId;
		this.context = context;
		this.keyword = keyword;
		this.cityId = cityId;
	}

	/**
	 * Each call replaces the shared static handler with one built around this instance, so the
	 * next request's reply is handed to a handler that holds this fragment.
	 */
	public void initHandler() {
		handler = new ShopGridHandler(this);
	}

	public Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.e("onView", "!!!!");
		initHandler();
		// dataList is static, so re-creating any instance's view empties the list that every
		// instance sees.
		dataList = new ArrayList();
		adapter = new com.bravenia.cc.adapter.ProductGridAdapter(getActivity());
		rootView = inflater.inflate(R.layout.shop_gridview, null);
		emptyLayout = (LinearLayout) rootView.findViewById(R.id.cart_ll_null);
		gridView = (GridView) rootView.findViewById(R.id.gvIndexData);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setOnScrollListener(new ShopGridScrollListener(this));
		gridView.setOnItemClickListener(new ProductItemClickListener(this));

		return rootView;
	}

	@Override
	public void onDestroy() {
		// loadingDialog is static, so this cancels whichever dialog was opened last, which may
		// belong to another instance.
		if (loadingDialog != null) {
			loadingDialog.cancel();
		}
		super.onDestroy();
	}

	public static DHApplication app;
	public static ProgressDialog loadingDialog;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		Log.e("setUserVisibleHint ::::::", "isVisibleToUser");
		if (isVisibleToUser) {
			// The handler is rebuilt here too because a pager can deliver this hint before
			// onCreateView has run, and the request below needs a handler.
			initHandler();
			loadingDialog = ProgressDialog.show(context, "", "请稍等，正在加载数据...",
					true, true);
			// show(..., true, true) makes the dialog cancelable, and these two calls turn that off
			// again, so only code such as onDestroy dismisses it.
			loadingDialog.setCancelable(false);
			loadingDialog.setCanceledOnTouchOutside(false);
			ShopView_Activity.needReload = false;
			// 当前标签页对应的请求类型
			switch (ShopView_Activity.viewPager.getCurrentItem()) {
			case 0:
				tabType = -1;
				break;
			case 1:
				tabType = 3;
				break;
			case 2:
				tabType = 7;
				break;
			case 3:
				tabType = 1;
				break;
			default:
				break;
			}

			// The request key joins keyword, tabType and a fixed 0 with underscores; with keyword
			// abc and the shared viewPager on item 2, tabType is 7 and it sends abc_7_0. Items 0
			// to 3 map to -1, 3, 7 and 1, and any other item keeps the previous tabType.
			HttpHelper.startRequestWithContext(app,
					ApiUrls.shopProductListUrl, 1, handler,
					context, new String[] { keyword + "_" + tabType + "_" + "0" });
		}
		super.setUserVisibleHint(isVisibleToUser);
	}
}

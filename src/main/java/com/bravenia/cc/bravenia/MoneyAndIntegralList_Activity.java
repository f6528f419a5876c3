/*
 * Shows a paged list of account money or points records, picked by the integer "style" extra that
 * onCreate reads before initViews. Each load calls request with accountUrl and a path of style and
 * page, such as "2/3" for points page 3. request is given 0 for a first page and 1 for a further
 * page, the same values onResponse switches on to either replace or extend the list. The style,
 * page and pagesCount fields are shared by the tab clicks, pull-to-refresh and load-more handlers,
 * and the adapter is only created inside onResponse.
 */
package com.bravenia.cc.bravenia;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bravenia.app.DHActivity;
import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.adapter.DetailListAdapter;
import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.entity.Detail;
import com.bravenia.cc.listener.ActivityCallback;
import com.bravenia.cc.ui.DhListView_RefreshLoad;
import com.bravenia.cc.ui.RefreshLoadListener;
import com.bravenia.cc.view.Title_Dh;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户金额和积分明细
 */
public class MoneyAndIntegralList_Activity extends DHActivity implements
		View.OnClickListener, ActivityCallback, RefreshLoadListener {
	private Context context = this;
	private Button moneyButton, integralButton;
	private DhListView_RefreshLoad listView;
	private DetailListAdapter adapter;
	/**
	 * Raw list of Detail rows shared with the adapter; cleared on each first-page response and
	 * appended to on later pages.
	 */
	private List details;
	private Title_Dh titleBar;
	private DHApplication app;
	private View divider;
	/**
	 * Total page count as sent by the server, kept as a string and parsed on every use; null until
	 * the first successful response.
	 */
	private String pagesCount;
	/**
	 * 1 highlights the money tab and any other value the points tab (onClick sets 2); it is sent
	 * as the first part of the request path and stored in each Detail.
	 */
	private int style = 1;
	/**
	 * 1-based page last requested; reset to 1 by refresh and by tab clicks.
	 */
	private int page = 1;

	@Override
	public void onReady() {
	}

	@Override
	public void onResponse(JSONObject jobj, String result, int mark)
			throws JSONException {

		switch (mark) {
		case 0:
			// Any result other than "1" shows the server's remsg text instead and leaves the list
			// as it was.
			if (result.equals("1")) {
				JSONObject datalist = jobj.getJSONObject("datalist");
				JSONArray account = datalist.getJSONArray("account");
				pagesCount = datalist.getString("pagescount");
				// The old rows are dropped before parsing, so an empty first page still empties
				// the visible list through the notify below.
				details.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				if (account.length() == 0) {
					Toast.makeText(context, R.string.moneyorintergal_empty,
							Toast.LENGTH_SHORT).show();
				} else {
					for (int i = 0; i < account.length(); i++) {
						JSONObject obj = account.getJSONObject(i);
						Detail detail = new Detail();
						detail.setDetailTime(obj.getString("detailtime"));
						detail.setMoneyChange(obj.getString("moneychange"));
						detail.setPointChange(obj.getString("pointchange"));
						detail.setStatusName(obj.getString("statusname"));
						detail.setToWhere(obj.getString("towhere"));
						detail.setNum(style);
						details.add(detail);
					}
					// A new adapter is built for each non-empty first page; mark 1 responses call
					// notify on this one, so it must already exist.
					adapter = new DetailListAdapter(context, details);
					listView.setAdapter(adapter);
					// Load-more stays off when the server reports fewer than two pages: pagescount
					// "1" disables it, "3" enables it. parseInt throws NumberFormatException on a
					// non-numeric count.
					if (Integer.parseInt(pagesCount) < 2) {
						listView.setPullLoadEnable(false);
					} else {
						listView.setPullLoadEnable(true);
					}
					stopListLoading();
				}
			} else {
				showShortToast(jobj.getString("remsg"));
			}
			// Runs whether the result code reports success or not.
			dismissProgress();
			break;
		case 1:
			if (result.equals("1")) {
				JSONObject datalist = jobj.getJSONObject("datalist");
				JSONArray account = datalist.getJSONArray("account");
				pagesCount = datalist.getString("pagescount");

				// Further pages are appended after the rows already shown, each Detail keeping the
				// current style as its num.
				for (int i = 0; i < account.length(); i++) {
					JSONObject obj = account.getJSONObject(i);
					Detail detail = new Detail();
					detail.setDetailTime(obj.getString("detailtime"));
					detail.setMoneyChange(obj.getString("moneychange"));
					detail.setPointChange(obj.getString("pointchange"));
					detail.setStatusName(obj.getString("statusname"));
					detail.setToWhere(obj.getString("towhere"));
					detail.setNum(style);
					details.add(detail);
				}
				adapter.notifyDataSetChanged();
				// Only a count below one turns load-more off here; reaching the last page is
				// otherwise detected in onLoadMore.
				if (Integer.parseInt(pagesCount) < 1) {
					listView.setPullLoadEnable(false);
				} 
				stopListLoading();
			} else {
				showShortToast(jobj.getString("remsg"));
			}
			dismissProgress();
			break;
		}
	}

	@Override
	public void onRefresh() {
		// Refresh always restarts at page 1 with mark 0, so its response replaces the list.
		page = 1;
		showProgress("请稍等，正在加载数据...");
		request(ApiUrls.accountUrl, 1, 0, style + "/" + page);
		listView.setPullLoadEnable(true);
		// The refresh indicator is stopped at once rather than when the response arrives.
		stopListLoading();
	}

	@Override
	public void onLoadMore() {
		// No response has set the page count yet, so there is nothing to compare the page against.
		if (pagesCount == null) {
			stopListLoading();
			return;
		}
		// With page 2 and pagescount "3", page becomes 3 and is requested with mark 1; with page 3
		// and pagescount "3" the user is told everything is loaded and load-more is disabled. A
		// page above the count only stops the indicators.
		if (page < Integer.parseInt(pagesCount)) {
			page++;
			showCenterToast("请稍等，正在加载数据...");
			request(ApiUrls.accountUrl, 1, 1, style + "/" + page);
		} else if (page == Integer.parseInt(pagesCount)) {
			showCenterToast("数据已全部加载完毕！");
			listView.setPullLoadEnable(false);
		}
		stopListLoading();
	}

	@Override
	public void onBack() {
		finish();
	}

	public void initViews() {
		details = new ArrayList();
		titleBar = (Title_Dh) findViewById(R.id.title_dh);
		titleBar.configure(this, 0, R.string.mycount);
		moneyButton = (Button) findViewById(R.id.moneylist_money);
		integralButton = (Button) findViewById(R.id.moneylist_intergal);
		divider = (View) findViewById(R.id.view1);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) divider
				.getLayoutParams();
		// app must already be set, which onCreate does before calling initViews.
		lp.height = DisplayUtil.scaleForWidth(app, 20);
		divider.setLayoutParams(lp);
		listView = (DhListView_RefreshLoad) findViewById(R.id.layout_moneylist);
		// The highlighted tab follows the style passed in, so the first load matches the tab
		// shown.
		if (style == 1) {
			moneyButton.setTextColor(Color.RED);
			integralButton.setTextColor(Color.rgb(149, 149, 149));
			moneyButton.setBackgroundResource(R.drawable.tab_fronts);
			integralButton.setBackgroundResource(R.drawable.tab_behind);
		} else {
			moneyButton.setTextColor(Color.rgb(149, 149, 149));
			integralButton.setTextColor(Color.RED);
			moneyButton.setBackgroundResource(R.drawable.tab_behind);
			integralButton.setBackgroundResource(R.drawable.tab_fronts);
		}

		moneyButton.setOnClickListener(this);
		integralButton.setOnClickListener(this);
		listView.setPullLoadEnable(true);
		listView.setListListener_DH(this);
		showCenterToast("请稍等，正在加载数据...");
		System.out.println(" style : " + style + "/" + page);
		// The first page of the chosen style is requested as soon as the views are ready.
		request(ApiUrls.accountUrl, 1, 0, style + "/" + page);

	}

	public void stopListLoading() {
		listView.stopLoadMore();
		listView.stopRefresh();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Any other view id leaves style unchanged but still reloads its first page.
		switch (id) {
		case R.id.moneylist_money:
			moneyButton.setBackgroundResource(R.drawable.tab_fronts);
			integralButton.setBackgroundResource(R.drawable.tab_behind);
			moneyButton.setTextColor(Color.RED);
			integralButton.setTextColor(Color.rgb(149, 149, 149));
			style = 1;
			break;
		case R.id.moneylist_intergal:
			moneyButton.setBackgroundResource(R.drawable.tab_behind);
			integralButton.setBackgroundResource(R.drawable.tab_fronts);
			moneyButton.setTextColor(Color.rgb(149, 149, 149));
			integralButton.setTextColor(Color.RED);
			style = 2;
			break;
		}
		showProgress("请稍等，正在加载数据...");
		// a tab switch starts again from the first page
		page = 1;
		request(ApiUrls.accountUrl, 1, 0, style + "/" + page);
		// Load-more is turned back on since the previous tab may have reached its last page.
		listView.setPullLoadEnable(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_moneyandintergal);
		app = (DHApplication) getApplicationContext();
		// The launching intent must carry a "style" string holding an integer; with no extras or a
		// missing or non-numeric value this throws before any view is set up.
		style = Integer.parseInt(getIntent().getExtras().getString("style"));
		initViews();
	}
}

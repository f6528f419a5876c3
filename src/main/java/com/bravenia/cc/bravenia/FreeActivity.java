/*
 * Lists the user's free-trial orders for one of three statuses and reloads the list whenever the
 * status tab changes or the screen resumes. The three buttons set statusFilter to 1, 2 or 3 and
 * request miandanActiveUrl. onResponse rebuilds the list only when the reply's request code still
 * equals statusFilter. Load-more is turned off, and a pull refresh only stops its indicator.
 */
package com.bravenia.cc.bravenia;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.bravenia.app.DHActivity;
import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.adapter.FreeListAdapter;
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

public class FreeActivity extends DHActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, ActivityCallback, RefreshLoadListener {

	private DhListView_RefreshLoad orderListView;
	/**
	 * Raw list reused across replies; onResponse clears and refills it, and each new adapter is
	 * given this same list object.
	 */
	private List productList;
	private FreeListAdapter productAdapter;
	private Title_Dh titleBar;
	private Button processButton;
	private Button succeedButton;
	private Button defeatedButton;
	private Context hostContext;
	private DHApplication dhApplication;
	/**
	 * The selected tab, 1 to 3. It is also sent with each request, so onResponse can drop replies
	 * for a tab that is no longer selected.
	 */
	private int statusFilter;

	/**
	 * Starts on filter 1, matching the first tab; hostContext is simply this activity.
	 */
	public FreeActivity() {
		hostContext = this;
		statusFilter = 1;
	}

	private void initViews() {
		productList = new ArrayList();
		titleBar = ((Title_Dh) findViewById(R.id.title_dh));
		titleBar.configure(this, 0, R.string.my_free);
		orderListView = ((DhListView_RefreshLoad) findViewById(R.id.myact_list));
		// Pull-to-load is disabled, which is why onLoadMore is empty.
		orderListView.setPullLoadEnable(false);
		orderListView.setListListener_DH(this);
		orderListView.setOnItemClickListener(this);
		processButton = (Button) findViewById(R.id.process);
		processButton.setOnClickListener(this);
		succeedButton = (Button) findViewById(R.id.succeed);
		succeedButton.setOnClickListener(this);
		defeatedButton = (Button) findViewById(R.id.defeated);
		defeatedButton.setOnClickListener(this);
	}
	
	/**
	 * Restyles the tabs so the chosen one gets the filled background and white text and the others
	 * red text, then requests that filter. setTextColor takes ARGB ints: -1 is 0xFFFFFFFF (white)
	 * and -65536 is 0xFFFF0000 (red).
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.process:
			statusFilter = 1;
			this.processButton.setBackgroundResource(R.drawable.class_a);
			this.succeedButton.setBackgroundResource(R.drawable.class_d1s);
			this.defeatedButton.setBackgroundResource(R.drawable.class_f1);
			this.processButton.setTextColor(-1);
			this.succeedButton.setTextColor(-65536);
			this.defeatedButton.setTextColor(-65536);
			break;

		case R.id.succeed:
			statusFilter = 2;
			this.processButton.setBackgroundResource(R.drawable.class_bs);
			this.succeedButton.setBackgroundResource(R.drawable.class_c1);
			this.defeatedButton.setBackgroundResource(R.drawable.class_f1);
			this.processButton.setTextColor(-65536);
			this.succeedButton.setTextColor(-1);
			this.defeatedButton.setTextColor(-65536);
			break;

		case R.id.defeated:
			statusFilter = 3;
			this.processButton.setBackgroundResource(R.drawable.class_bs);
			this.succeedButton.setBackgroundResource(R.drawable.class_d1s);
			this.defeatedButton.setBackgroundResource(R.drawable.class_e1);
			this.processButton.setTextColor(-65536);
			this.succeedButton.setTextColor(-65536);
			this.defeatedButton.setTextColor(-1);
			break;

		default:
			break;
		}
		// The default case leaves the filter unchanged, but execution still reaches this point and
		// re-requests the current filter.
		Log.d("Type + Type", "" + statusFilter);
		// The filter is sent both as an int and as its string form; onResponse compares the
		// requestCode it receives with statusFilter.
		request(ApiUrls.miandanActiveUrl, 1,
				statusFilter, "" + statusFilter);
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_free);
		dhApplication = (DHApplication) this.hostContext.getApplicationContext();
		initViews();
	}

	@Override
	public void onReady() {
	}

	/**
	 * Only request codes 1 to 3, which carry the filter of the request, are handled, and a reply
	 * for a filter other than the current one is ignored. Each reply replaces the whole list and installs a new
	 * adapter that is given the current filter.
	 */
	@Override
	public void onResponse(JSONObject json, String code,
			int requestCode) throws JSONException {
		switch (requestCode) {
		case 1:
		case 2:
		case 3: {
			// For example, a slow reply for filter 1 that arrives after the user has tapped filter
			// 2 is dropped here.
			if (requestCode != statusFilter) {
				break;
			}
			JSONArray freeArr = json.getJSONArray("datalist");

			int i = 0;
			productList.clear();
			// Every key read below must be present in each item; otherwise getString throws
			// JSONException and the method stops with productList already cleared.
			while (i < freeArr.length()) {
				Product product = new Product();
				JSONObject proObj = freeArr.getJSONObject(i);
				product.setBackstatus(proObj.getString("backstatus"));
				product.setCounts(proObj.getString("counts"));
				product.setPercent(proObj.getString("percent"));
				product.setEndtime(proObj.getString("endtime"));
				product.setStarttime(proObj.getString("starttime"));
				product.setPid(proObj.getString("productid"));
				product.setName(proObj.getString("title"));
				product.setIcon(proObj.getString("icon"));
				product.setMemberId(proObj.getString("memberId"));
				product.setOrderId(proObj.getString("orderId"));
				product.setStatus(proObj.getString("status"));
				product.setNopoint(proObj.getString("nopoint"));
				product.setMoney(proObj.getString("point_money"));
				productList.add(product);
				i++;
			}
			// The reply was checked above to belong to the current filter.
			productAdapter = new FreeListAdapter(hostContext, productList,
					""+statusFilter);
			orderListView.setAdapter(productAdapter);
			break;
		}
		}
	}

	@Override
	public void onRefresh() {
		orderListView.stopRefresh();
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public void onBack() {
		finish();
	}

	@Override
	protected void onResume() {
		// Requests the current filter on every resume, including the first one after onCreate, so
		// the list fills without any tab tap.
		request(ApiUrls.miandanActiveUrl, 1,
				statusFilter, "" + statusFilter);
		super.onResume();
	}
	
}

/*
 * Lists the user's snatch entries in one of three states, chosen by three tab buttons that set
 * status to 1, 2 or 3. Each tab click, and onCreate for state 1, calls request with
 * duobaoActiveUrl, passing the status both as the mark and as the request parameter. onResponse
 * then rebuilds the items list and a new SnatchListAdapter from the datalist array. Paging is off:
 * load-more is disabled and refresh only stops its indicator.
 */
package com.bravenia.cc.bravenia;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.bravenia.app.DHActivity;
import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.adapter.SnatchListAdapter;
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

public class MySnatch_Activity extends DHActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, ActivityCallback, RefreshLoadListener {
	private Context context = this;
	private Title_Dh titleBar;
	private DhListView_RefreshLoad listView;
	private SnatchListAdapter adapter;
	/**
	 * Product rows for the selected tab; replaced on each accepted response.
	 */
	private List items;
	private Button processButton, succeedButton, defeatedButton;
	/**
	 * Selected tab: 1 for process, 2 for succeed, 3 for defeated; starts at 1 to match the request
	 * sent in onCreate.
	 */
	private int status = 1;
	private DHApplication app;

	private void initViews() {
		items = new ArrayList<Product>();
		titleBar = (Title_Dh) findViewById(R.id.title_dh);
		titleBar.configure(this, 0, R.string.mySnatch);
		listView = (DhListView_RefreshLoad) findViewById(R.id.snatch_list);
		// Only one page is ever requested per tab, so load-more is switched off.
		listView.setPullLoadEnable(false);
		listView.setListListener_DH(this);
		// Item clicks are delivered, but onItemClick does nothing with them.
		listView.setOnItemClickListener(this);
		processButton = (Button) findViewById(R.id.snatch_process);
		processButton.setOnClickListener(this);
		succeedButton = (Button) findViewById(R.id.snatch_succeed);
		succeedButton.setOnClickListener(this);
		defeatedButton = (Button) findViewById(R.id.snatch_defeated);
		defeatedButton.setOnClickListener(this);
	}

	@Override
	public void onReady() {

	}

	@Override
	public void onResponse(JSONObject jobj, String result, int mark)
			throws JSONException {
		// The mark is the status the request was sent for; a response for a tab that is no longer
		// selected is ignored. The result code is not checked, and each response replaces the
		// whole list.
		switch (mark) {
		case 1:
		case 2:
		case 3:
			if (mark != status) {
				break;
			}
			items.clear();
			// A missing key in any entry makes getString throw JSONException out of onResponse,
			// after items has already been cleared.
			JSONArray mySnatchs = jobj.getJSONArray("datalist");
			for (int i = 0; i < mySnatchs.length(); i++) {
				Product product = new Product();
				JSONObject obj = mySnatchs.getJSONObject(i);
				// Server keys map to differently named setters, e.g. productid to pid, title to
				// name, myprice to prices and productType to commentType.
				product.setEndtime(obj.getString("endtime"));
				product.setMytime(obj.getString("mytime"));
				product.setPerson(obj.getString("person"));
				product.setPid(obj.getString("productid"));
				product.setName(obj.getString("title"));
				product.setIcon(obj.getString("icon"));
				product.setPrices(obj.getString("myprice"));
				product.setNowprice(obj.getString("nowprice"));
				product.setCommentType(obj.getString("productType"));
				product.setOrderId(obj.getString("orderId"));
				product.setStarttime(obj.getString("starttime"));
				items.add(product);
			}
			// The adapter gets the status the request was sent for.
			adapter = new SnatchListAdapter(context, items,mark+"");
			listView.setAdapter(adapter);
			break;
		}
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh does not reload anything; it only ends the refresh animation.
		listView.stopRefresh();
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public void onBack() {
		finish();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		// Each tab sets the backgrounds of all three buttons, with the selected one in white text
		// and the other two in red.
		case R.id.snatch_process:
			status = 1;
			processButton.setBackgroundResource(R.drawable.class_a);
			succeedButton.setBackgroundResource(R.drawable.class_d1s);
			defeatedButton.setBackgroundResource(R.drawable.class_f1);
			processButton.setTextColor(Color.WHITE);
			succeedButton.setTextColor(Color.RED);
			defeatedButton.setTextColor(Color.RED);

			break;
		case R.id.snatch_succeed:
			status = 2;
			processButton.setBackgroundResource(R.drawable.class_bs);
			succeedButton.setBackgroundResource(R.drawable.class_c1);
			defeatedButton.setBackgroundResource(R.drawable.class_f1);
			processButton.setTextColor(Color.RED);
			succeedButton.setTextColor(Color.WHITE);
			defeatedButton.setTextColor(Color.RED);

			break;
		case R.id.snatch_defeated:
			status = 3;
			processButton.setBackgroundResource(R.drawable.class_bs);
			succeedButton.setBackgroundResource(R.drawable.class_d1s);
			defeatedButton.setBackgroundResource(R.drawable.class_e1);
			processButton.setTextColor(Color.RED);
			succeedButton.setTextColor(Color.RED);
			defeatedButton.setTextColor(Color.WHITE);

			break;
		}
		// Sent even when the already selected tab is clicked again, so a repeat click reloads the
		// current list.
		request(ApiUrls.duobaoActiveUrl, 1, status, status + "");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myactivity_snatch);
		app = (DHApplication) context.getApplicationContext();
		initViews();
		// Loads state 1 with mark 1, matching the initial value of status so the response is
		// accepted.
		request(ApiUrls.duobaoActiveUrl, 1, 1, 1 + "");
	}
}

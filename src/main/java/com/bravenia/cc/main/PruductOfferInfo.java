/*
 * Lists bidding history for products passed in by the launching screen. onCreate reads the
 * "productlist" parcelable list from the intent, then initViews sets up the title bar and shows
 * the list in a ListView through BiddingHistoryAdapter. No requests are made, so onResponse and
 * onReady are empty.
 */
package com.bravenia.cc.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.bravenia.app.DHActivity;
import com.bravenia.app.R;
import com.bravenia.cc.adapter.BiddingHistoryAdapter;
import com.bravenia.cc.listener.ActivityCallback;
import com.bravenia.cc.view.Title_Dh;

import java.util.List;

import org.json.JSONObject;

public class PruductOfferInfo extends DHActivity implements ActivityCallback {

	private Context context = this;
	private Intent intent;
	private BiddingHistoryAdapter offerAdapter;
	private Title_Dh titleBar;
	private ListView offerListView;
	/**
	 * Comes only from the "productlist" intent extra and is set before initViews, which needs it
	 * to build the adapter.
	 */
	private List productList;
	@Override
	public void onReady() {
		
	}

	@Override
	public void onResponse(JSONObject response, String status, int callbackId) {
		
	}
	
	public void initViews() {
		titleBar=(Title_Dh)findViewById(R.id.title_offerinfo_dh);
		titleBar.configure(this, 0, R.string.product_offerinformation);
		offerListView=(ListView)findViewById(R.id.listView_offerinfo);
		// The adapter is given the same list read in onCreate, so the rows come only from the
		// intent.
		offerAdapter=new BiddingHistoryAdapter(context, this.productList);
		offerListView.setAdapter(offerAdapter);
	}

	@Override
	public void onBack() {
		this.finish();
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.item_product_offerinfo);
		intent=getIntent();
		this.productList=intent.getParcelableArrayListExtra("productlist");
		// If the intent has no "productlist" extra, productList is null and size() throws
		// NullPointerException before any view is set up.
		System.out.println("prolist: "+productList.size());
		initViews();
	}

}

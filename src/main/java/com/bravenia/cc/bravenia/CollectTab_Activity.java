/*
 * Hosts the favourite-products and favourite-shops screens as two tabs of a TabHost, each tab
 * launching its activity through an Intent. A radio group with a CollectTabCheckListener built for
 * this activity sits beside the tabs. If no network is available at creation, only a warning is
 * shown and the tabs are never added.
 */
package com.bravenia.cc.bravenia;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.Toast;

import com.bravenia.app.R;
import com.bravenia.cc.listener.ActivityCallback;
import com.bravenia.cc.ui.DhListView_RefreshLoad;
import com.bravenia.cc.util.NetworkUtil;
import com.bravenia.cc.view.Title_Dh;

/**
 * 收藏商品/收藏店铺，分别显示为两个子页面
 * 
 */

public class CollectTab_Activity extends TabActivity implements
		ActivityCallback {

	TabHost tabHost;
	private RadioGroup radioGroup;
	/**
	 * Created at field initialization, so the listener receives this activity before onCreate has
	 * run.
	 */
	private RadioGroup.OnCheckedChangeListener checkListener = new CollectTabCheckListener(
			this);

	RadioButton productRadio, shopRadio;
	private Title_Dh titleBar;
	private DhListView_RefreshLoad refreshListView;

	@Override
	public void onReady() {
	}

	public void initViews() {
		titleBar = (Title_Dh) findViewById(R.id.title_dh);
		titleBar.configure(this, 0,
				R.string.bravenia_collect);
		tabHost = getTabHost();
		// Tag product opens CollectProduct_Activity and tag shop opens CollectShop_Activity. Each
		// child activity makes its own first-page request when it is created.
		tabHost.addTab(tabHost
				.newTabSpec("product")
				.setIndicator("Product")
				.setContent(
						new Intent(this, CollectProduct_Activity.class)));
		tabHost.addTab(tabHost
				.newTabSpec("shop")
				.setIndicator("Shop")
				.setContent(new Intent(this, CollectShop_Activity.class)));
		radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
		radioGroup.setOnCheckedChangeListener(checkListener);
		productRadio = (RadioButton) findViewById(R.id.radio_product);
		shopRadio = (RadioButton) findViewById(R.id.radio_shop);

		refreshListView = (DhListView_RefreshLoad) findViewById(R.id.snatch_list);

	}

	/**
	 * Closes the screen, the same as onBack.
	 */
	public void back(View view) {
		finish();
	}

	@Override
	public void onBack() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called after super.onCreate but still before setContentView, which is what the window
		// feature request needs.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_collect);
		if (NetworkUtil.isNetworkAvailable(this)) {
			initViews();
		} else {
			Toast.makeText(this, "当前没有可用网络！", Toast.LENGTH_LONG).show();
		}
	}
}

/*
 * Screen whose onCreate sets the details layout, reads the "key" extra from its launching intent,
 * then creates its message handler and looks up the refreshable product list.
 */
package com.bravenia.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.bravenia.cc.adapter.SnatchNewListAdapter;
import com.bravenia.cc.ui.DhListView_RefreshLoad;

import java.util.List;

/*******************************
* 类用途：分类搜索Activity
********************************/
public class BrandScreenDetails_Activity extends Activity{

	List items;
	Context context = this;
	List initViews;
	DhListView_RefreshLoad listView;
	String tyid;
	SnatchNewListAdapter adapter;
	String separator = "|fg";
	ProgressDialog loadingDialog;
	private Handler handler;
	private Handler uiHandler;
	
	/**
	 * Paging state: five items per page, starting at page 1 with a page count of 1.
	 */
	private final int pageSize = 5;
	private int pageIndex = 1;
	private int pageCount = 1;
	
	private void initViews() {
		listView = (DhListView_RefreshLoad) findViewById(R.id.snatch_list);
		// Created from onCreate on the UI thread, so this no-argument Handler posts to the main
		// looper.
		uiHandler = new Handler();
	}

	@SuppressLint("HandlerLeak") public void initHandlers() {
		this.handler = new DetailHandler(this);
	}
	
	// 返回事件
	public void back(View v){
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_brandscreendetails);
		
		Intent intent = this.getIntent();
		String str = (String) (Object) intent.getParcelableExtra("key");
		initHandlers();
		initViews();
	}
}

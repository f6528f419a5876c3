/*
 * Shows a product's comments in a list with pull-to-refresh and load-more, filtered by one of four
 * rating buttons. onCreate reads the product id from the intent and requests the rating counts
 * with id 0. That response fills the three count buttons and then requests the first comment page
 * with id 1. A response with id 1 replaces the list and builds a new adapter; one with id 2
 * appends a later page to the same list. pageIndex, sortType and pageCount are shared by the
 * refresh, load-more and sort handlers, and each of them builds the path
 * productId/sortType/pageIndex.
 */
package com.bravenia.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Toast;

import com.bravenia.cc.adapter.EvaluateAdapter;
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

public class Comment_Detail_Activity extends DHActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, ActivityCallback,
		RefreshLoadListener {

	private Title_Dh titleBar;
	private DhListView_RefreshLoad commentList;
	private Button sortAllButton, sortGoodButton, sortMidButton,
			sortBadButton;

	private Context activityContext = this;
	private ProgressDialog loadingDialog;
	private List comments;
	private EvaluateAdapter commentAdapter;

	/**
	 * The 1-based number of the comment page last requested; onRefresh and the sort buttons reset
	 * it to 1, and onLoadMore advances it.
	 */
	private int pageIndex = 1;
	/**
	 * 4 selects the first sort button; 3, 2 and 1 select the buttons showing the fircomment,
	 * midcomment and badcomment counts.
	 */
	private int sortType = 4;
	/**
	 * pageCount holds the total page count as text from the latest successful page response, and
	 * stays null until one arrives.
	 */
	private String pageCount, productId, productName, productPrice,
			productAttr, productAttrKey, shopId, shopName, content,
			starNumber, anonymous;

	/**
	 * Holds only the three rating counts from the count response, and is null until that response
	 * succeeds.
	 */
	private Product summaryProduct; 

	/**
	 * Wires the title bar, the list's refresh, load-more and item callbacks, and the four sort
	 * buttons to this activity; comments starts as the empty list that every adapter built later
	 * wraps.
	 */
	private void initViews() {
		comments = new ArrayList();
		titleBar = (Title_Dh) findViewById(R.id.title_dh);
		titleBar.configure(this, 0,
				R.string.product_evaluation);
		commentList = (DhListView_RefreshLoad) findViewById(R.id.comment_list);
		commentList.setPullLoadEnable(true);
		commentList.setListListener_DH(this);
		commentList.setOnItemClickListener(this);
		sortAllButton = (Button) findViewById(R.id.goodslist_sort1);
		sortAllButton.setOnClickListener(this);
		sortGoodButton = (Button) findViewById(R.id.goodslist_sort2);
		sortGoodButton.setOnClickListener(this);
		sortMidButton = (Button) findViewById(R.id.goodslist_sort3);
		sortMidButton.setOnClickListener(this);
		sortBadButton = (Button) findViewById(R.id.goodslist_sort4);
		sortBadButton.setOnClickListener(this);

	}

	/**
	 * Requires summaryProduct to be set, so it is called only from the successful branch of the
	 * count response.
	 */
	private void showCommentCounts() {
		sortGoodButton.setText("好评(" + summaryProduct.getFircomment() + ")");
		sortMidButton.setText("中评(" + summaryProduct.getMidcomment() + ")");
		sortBadButton.setText("差评(" + summaryProduct.getBadcomment() + ")");
	}

	/**
	 * Ends both the pull-to-refresh and the load-more indicators; both page-response branches,
	 * onRefresh and onLoadMore call it.
	 */
	private void finishLoading() {
		commentList.stopRefresh();
		commentList.stopLoadMore();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_comment_detail);
		Intent intent = getIntent();
		this.productId = intent.getStringExtra("productId");
		this.productName = intent.getStringExtra("productName");
		this.productPrice = intent.getStringExtra("productprice");
		this.productAttr = intent.getStringExtra("productAttr");
		this.productAttrKey = intent.getStringExtra("productAttrKey");
		this.shopId = intent.getStringExtra("shopId");
		this.shopName = intent.getStringExtra("shopName");
		this.content = intent.getStringExtra("content");
		this.starNumber = intent.getStringExtra("starNumber");
		this.anonymous = intent.getStringExtra("anonymous");
		// The user can cancel this dialog; the page-response branches also cancel it.
		this.loadingDialog = ProgressDialog.show(this, "", "请稍等，正在加载数据...",
				true, true);
		// Request id 0 fetches the rating counts, and its response then requests the first page,
		// so the counts are requested before any comments.
		request(ApiUrls.prodCommentCountUrl, 1, 0,
				this.productId + "");

		initViews();
		commentList.setPullLoadEnable(true);
	}

	@Override
	public void onResponse(JSONObject response, String status, int id)
			throws JSONException {
		// id is the value passed to request: 0 for counts, 1 for a first page that replaces the
		// list, 2 for a further page that is appended.
		switch (id) {
		case 0:
			if (status.equals("1")) {
				JSONObject data = response.getJSONObject("datalist");
				summaryProduct = new Product();
				summaryProduct.setBadcomment(data.getString("badcomment"));
				summaryProduct.setFircomment(data.getString("fircomment"));
				summaryProduct.setMidcomment(data.getString("midcomment"));
				showCommentCounts();
			}
			// Sent even when the count request failed, so the first page still loads; with
			// sortType 4 and pageIndex 1 the path ends in /4/1.
			request(ApiUrls.prodCommentUrl, 1, 1,
					this.productId + "/" + sortType + "/" + pageIndex);
			break;

		case 1:
			// Cleared before the status check, so a failed reload leaves an empty list and shows
			// only the server message.
			comments.clear();
			if (status.equals("1")) {
				JSONArray dataAry = response.getJSONArray("datalist");
				// Both the comments and the page count sit in the first element of datalist.
				JSONObject dataObj = dataAry.getJSONObject(0);
				pageCount = dataObj.getString("pagescount");
				JSONArray commentsObj = dataObj.getJSONArray("comment");
				for (int i = 0; i < commentsObj.length(); i++) {
					JSONObject com = commentsObj.getJSONObject(i);
					Product comment = new Product();
					comment.setAnonymous(com.getString("anonymous"));
					comment.setContentText(com.getString("content"));
					comment.setCreateTime(com.getString("createTime"));
					comment.setMemeberName(com
							.getString("memeberName"));
					comment.setStarNumber(com.getString("starNumber"));
					comments.add(comment);
				}
			} else {
				Toast.makeText(activityContext,
						response.getString("remsg"), Toast.LENGTH_SHORT)
						.show();
			}
			// Load-more stays on only with two or more pages: pagescount "1" or no value disables
			// it, while "3" enables it.
			if (pageCount == null || Integer.parseInt(pageCount) < 2) {
				commentList.setPullLoadEnable(false);
			} else {
				commentList.setPullLoadEnable(true);
			}
			finishLoading();
			// Case 2 notifies the adapter built here, so a first-page response has to come before
			// any appended page.
			commentAdapter = new EvaluateAdapter(activityContext, comments);
			commentList.setAdapter(commentAdapter);
			loadingDialog.cancel();
			break;

		case 2:
			if (status.equals("1")) {
				// This top-level pagescount is overwritten a few lines below by the value in the
				// first datalist element.
				pageCount = response.getString("pagescount");
				JSONArray dataAry = response.getJSONArray("datalist");
				JSONObject dataObj = dataAry.getJSONObject(0);
				pageCount = dataObj.getString("pagescount");
				JSONArray commentsObj = dataObj.getJSONArray("comment");
				for (int i = 0; i < commentsObj.length(); i++) {
					JSONObject com = commentsObj.getJSONObject(i);
					Product comment = new Product();
					comment.setAnonymous(com.getString("anonymous"));
					comment.setContentText(com.getString("content"));
					comment.setCreateTime(com.getString("createTime"));
					comment.setMemeberName(com
							.getString("memeberName"));
					comment.setStarNumber(com.getString("starNumber"));
					comments.add(comment);
				}
			} else {
				Toast.makeText(activityContext,
						response.getString("remsg"), Toast.LENGTH_SHORT)
						.show();
			}

			// The new items went into the list this adapter already wraps, so a notify is enough
			// to show them.
			commentAdapter.notifyDataSetChanged();
			// Reaching the last page, for example pageIndex 3 with pagescount "3", turns off
			// load-more and tells the user.
			if (pageIndex == Integer.parseInt(pageCount)) {
				commentList.setPullLoadEnable(false);
				showCenterToast("数据已全部加载完毕！");
			}
			finishLoading();
			loadingDialog.cancel();
			break;
		default:
			break;
		}

	}

	@Override
	public void onReady() {

	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {

	}

	@Override
	public void onRefresh() {
		// 下拉刷新
		pageIndex = 1;
		// Request id 1 rebuilds the list from page 1 with the current sort.
		request(ApiUrls.prodCommentUrl, 1, 1,
				this.productId + "/" + sortType + "/" + pageIndex);
		commentList.setPullLoadEnable(true);
		// Stops the refresh indicator at once; the response calls finishLoading again when the
		// data arrives.
		finishLoading();
	}

	@Override
	public void onLoadMore() {
		// With no page count known there is nothing to page through, so the indicator is simply
		// stopped.
		if (pageCount == null) {
			finishLoading();
			return;
		}
		// Example: pageCount "3" with pageIndex 2 advances to 3 and requests page 3 with id 2,
		// after which the check below turns off load-more.
		if (pageIndex < Integer.parseInt(pageCount)) {
			pageIndex++;
			request(ApiUrls.prodCommentUrl, 1, 2,
					this.productId + "/" + sortType + "/" + pageIndex);
		} else {
			showCenterToast("数据已全部加载完毕！");
		}
		if (pageIndex == Integer.parseInt(pageCount)) {
			commentList.setPullLoadEnable(false);
		}
		finishLoading();
	}

	@Override
	public void onBack() {
		finish();

	}

	@Override
	public void onClick(View v) {
		// Each sort button sets sortType and shows itself with white text and its own background
		// while the others turn red; any click, including an unmatched id, then reloads page 1.
		switch (v.getId()) {

		// 排序-全部的点击响应事件
		case R.id.goodslist_sort1:
			sortType = 4;
			sortAllButton.setBackgroundResource(R.drawable.class_a);
			sortGoodButton.setBackgroundResource(R.drawable.class_d1s);
			sortMidButton.setBackgroundResource(R.drawable.class_d1s);
			sortBadButton.setBackgroundResource(R.drawable.class_f1);
			sortAllButton.setTextColor(Color.WHITE);
			sortGoodButton.setTextColor(Color.RED);
			sortMidButton.setTextColor(Color.RED);
			sortBadButton.setTextColor(Color.RED);
			break;

		// 排序-好评的点击响应事件
		case R.id.goodslist_sort2:
			sortType = 3;
			sortAllButton.setBackgroundResource(R.drawable.class_bs);
			sortGoodButton.setBackgroundResource(R.drawable.class_c1);
			sortMidButton.setBackgroundResource(R.drawable.class_d1s);
			sortBadButton.setBackgroundResource(R.drawable.class_f1);
			sortAllButton.setTextColor(Color.RED);
			sortGoodButton.setTextColor(Color.WHITE);
			sortMidButton.setTextColor(Color.RED);
			sortBadButton.setTextColor(Color.RED);
			break;

		case R.id.goodslist_sort3:
			sortType = 2;
			sortAllButton.setBackgroundResource(R.drawable.class_bs);
			sortGoodButton.setBackgroundResource(R.drawable.class_d1s);
			sortMidButton.setBackgroundResource(R.drawable.class_c1);
			sortBadButton.setBackgroundResource(R.drawable.class_f1);
			sortAllButton.setTextColor(Color.RED);
			sortGoodButton.setTextColor(Color.RED);
			sortMidButton.setTextColor(Color.WHITE);
			sortBadButton.setTextColor(Color.RED);
			break;
		case R.id.goodslist_sort4:
			sortType = 1;
			sortAllButton.setBackgroundResource(R.drawable.class_bs);
			sortGoodButton.setBackgroundResource(R.drawable.class_d1s);
			sortMidButton.setBackgroundResource(R.drawable.class_d1s);
			sortBadButton.setBackgroundResource(R.drawable.class_e1);
			sortAllButton.setTextColor(Color.RED);
			sortGoodButton.setTextColor(Color.RED);
			sortMidButton.setTextColor(Color.RED);
			sortBadButton.setTextColor(Color.WHITE);
			break;
		default:
			break;
		}
		// Padding is set again after the backgrounds change, because assigning a background
		// drawable can replace a view's padding.
		sortAllButton.setPadding(5, 0, 5, 0);
		sortGoodButton.setPadding(5, 0, 5, 0);
		sortMidButton.setPadding(5, 0, 5, 0);
		sortBadButton.setPadding(5, 0, 5, 0);
		// Shows a fresh dialog for the reload; request id 1 replaces the list with page 1 of the
		// chosen sort.
		loadingDialog = ProgressDialog.show(this, "", "请稍等，正在加载数据...", true,
				true);
		pageIndex = 1;
		request(ApiUrls.prodCommentUrl, 1, 1,
				this.productId + "/" + sortType + "/" + pageIndex);
		commentList.setPullLoadEnable(true);

	}

}

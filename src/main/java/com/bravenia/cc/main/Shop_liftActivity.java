/*
 * Shows one shop's page: a header with name, banner, address, phone, description and counts, a
 * favourite toggle, and a paged product area that is either a grid of all products or a list of
 * one kind of offer. Every server reply arrives in onResponse, and its resultType picks the branch
 * that parses the JSON, updates shared state and wires the next click handler. Opening the page
 * runs a chain: onCreate asks for the shop, that reply asks for the favourite state, and that
 * reply fills the header and requests the first product page. Two popups reuse one popupWindow
 * field, one for choosing an offer type and one for a two-level category list. The lists products
 * and shopProducts, plus currentPage, pageCount and activeType, are shared between the reply
 * branches and the item click handler, so they must agree with whichever adapter is showing.
 */
package com.bravenia.cc.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bravenia.app.DHActivity;
import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.adapter.BargainListAdapter;
import com.bravenia.cc.adapter.BrandShopAdapter;
import com.bravenia.cc.adapter.ConvertListAdapter;
import com.bravenia.cc.adapter.ConvertSingleAdapter;
import com.bravenia.cc.adapter.SnatchAdapter;
import com.bravenia.cc.adapter.SpecialAdapter;
import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.entity.BrandShoplist;
import com.bravenia.cc.entity.BrandshopTop;
import com.bravenia.cc.entity.Brandshop_Sortone;
import com.bravenia.cc.entity.Children;
import com.bravenia.cc.entity.Product;
import com.bravenia.cc.listener.ActivityCallback;
import com.bravenia.cc.ui.DhGridView;
import com.bravenia.cc.ui.DhListView_Linkage;
import com.bravenia.cc.ui.RefreshLoadListener;
import com.bravenia.cc.view.Banner_Dh;
import com.bravenia.cc.view.Title_Dh;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every reply arrives through the ActivityCallback method onResponse. onReady, onRefresh,
 * onLoadMore and onClick have empty bodies, so they have no effect here.
 */
public class Shop_liftActivity extends DHActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, ActivityCallback,
		RefreshLoadListener {

	/**
	 * Assigned only in initClassifyPopup, so the QUERY_CLASSIFY reply branch needs that popup to
	 * have been built first.
	 */
	private DhListView_Linkage categoryListView;
	DhListView_Linkage subCategoryListView;
	private Title_Dh titleBar;
	private Banner_Dh banner;
	private ImageView addressIcon, phoneIcon;
	ImageView tabIcon;
	private TextView addressText, phoneText, descText, loadMoreText;
	TextView allText, newText, activityText, classifyText, spAllText,
			newPutawayText, actProductText;
	DHApplication application;
	String shopId;
	/**
	 * These values are the resultType passed to request and matched by the switch in onResponse.
	 * WT_REDEMPTION adds a later page of shop products to the grid, and QUERY_PRODUCT replaces the
	 * grid's contents.
	 */
	private static final int QUERY_SHOP = 0, // 加载店铺数据
			QUERY_PRODUCT = 1, // 店铺全部商品
			QUERY_REDEMPTION = 2, // 积分兑换
			QUERY_FREE = 3, // 0元购
			QUERY_SNATCH = 4, // 夺宝
			QUERY_BARGAIN = 5, // 砍价
			QUERY_SPECIAL = 6, // 积分专区
			QUERY_CLASSIFY = 7, // 加载店铺分类
			FAVORITE_OPERATE = 8, // 添加收藏之前判断是否存在
			FAVORITE_IS_EXIST = 9,// 添加收藏
			WT_REDEMPTION = 10; // 加载更多店铺商品
	Context activityContext = this;
	private BrandshopTop shopInfo;
	/**
	 * Category segment of the product request path; "0" is what the first load sends.
	 */
	String sortId = "0";
	/**
	 * Always a one-element array built from the reply's shopImage, passed whole to the banner.
	 */
	private String shopImages[];
	ShopLiftSortAdapter categoryAdapter;
	ShopLiftChildAdapter subCategoryAdapter;
	/** 分类列表 **/
	List categories;
	/** 子分类列表 **/
	List subCategories;

	/** 店铺商品列表 **/
	List shopProducts;
	BrandShopAdapter gridAdapter;

	LinearLayout topLayout;

	DhGridView productGrid;
	ListView productList;

	RelativeLayout loadingLayout, loadMoreLayout;
	/**
	 * In onItemClick, values 2 to 6 open an offer detail screen; any other value, including the
	 * starting 0, takes the plain product path.
	 */
	int activeType = 0;
	/**
	 * Goes into the product request path and is compared with pageCount after each page reply to
	 * decide whether to show the load-more row.
	 */
	int currentPage = 1;
	private int pageCount = 0;
	/**
	 * Shared by both popups, so it holds whichever popup was built last; each offer reply
	 * dismisses it if it is showing.
	 */
	PopupWindow popupWindow;
	/** 优惠商品列表 **/
	private List products;
	private ConvertListAdapter saleAdapter;
	private ConvertSingleAdapter freeAdapter;
	private SnatchAdapter redemptionAdapter;
	private BargainListAdapter bargainAdapter;
	private SpecialAdapter specialAdapter;
	private List extraList;

	private RelativeLayout sectionLayout1, sectionLayout2, sectionLayout3,
			collectLayout;
	private CheckBox collectCheck;
	RelativeLayout tabBtn1, tabBtn2, tabBtn3, tabBtn4;
	private int screenWidth;
	/**
	 * One listener instance is shared by all four tab buttons in initViews.
	 */
	private View.OnClickListener clickListener = new LiftTabClickListener(
			this);
	private ScrollView scrollView;

	// 初始化控件
	private void initViews() {

		// 初始化商品列表
		shopProducts = new ArrayList();
		// The lists are created here, before any reply can use them, because the reply branches
		// call clear and add on them directly.
		extraList = new ArrayList();
		products = new ArrayList();

		titleBar = (Title_Dh) findViewById(R.id.title_dh);
		titleBar.configure(this, 0, R.string.bravenia_shop);
		// 引入Scrollview
		scrollView = (ScrollView) findViewById(R.id.shoplift_scroll);

		// 收藏控件
		collectLayout = (RelativeLayout) findViewById(R.id.shoplift_collect);
		collectCheck = (CheckBox) findViewById(R.id.Check_collect);

		// 文字布局
		sectionLayout1 = (RelativeLayout) findViewById(R.id.relative_rl1);
		sectionLayout2 = (RelativeLayout) findViewById(R.id.relative_rl2);
		sectionLayout3 = (RelativeLayout) findViewById(R.id.relative_rl3);

		// The same height, computed by DisplayUtil.scaleForWidth from 90, is set on all three text
		// rows.
		sectionLayout1.getLayoutParams().height = DisplayUtil.scaleForWidth(
				application, 90);
		sectionLayout2.getLayoutParams().height = DisplayUtil.scaleForWidth(
				application, 90);
		sectionLayout3.getLayoutParams().height = DisplayUtil.scaleForWidth(
				application, 90);

		// 头部布局
		topLayout = (LinearLayout) findViewById(R.id.liftshop_top);
		// 店铺banner
		banner = (Banner_Dh) findViewById(R.id.liftshop_layout_pager);
		// 店铺地址
		addressText = (TextView) findViewById(R.id.shop_address);
		addressIcon = (ImageView) findViewById(R.id.shop_address_pos);
		addressIcon.getLayoutParams().width = DisplayUtil.scaleForWidth(application,
				30);
		addressIcon.getLayoutParams().height = DisplayUtil.scaleForWidth(application,
				40);
		// 店铺电话
		phoneText = (TextView) findViewById(R.id.shop_phone);
		phoneIcon = (ImageView) findViewById(R.id.shop_phone_img);
		phoneIcon.getLayoutParams().height = DisplayUtil.scaleForWidth(application,
				40);
		// 店铺简介
		descText = (TextView) findViewById(R.id.shop_desc);

		// 优惠商品列表
		// tabBtn1
		tabBtn1 = (RelativeLayout) findViewById(R.id.lift_spBtn1);
		tabIcon = (ImageView) findViewById(R.id.lift_spIv);
		tabIcon.getLayoutParams().width = DisplayUtil.scaleForWidth(application, 40);
		tabIcon.getLayoutParams().height = DisplayUtil.scaleForWidth(application, 30);
		classifyText = (TextView) findViewById(R.id.lift_classify);
		// tabBtn2
		tabBtn2 = (RelativeLayout) findViewById(R.id.lift_spBtn2);
		allText = (TextView) findViewById(R.id.lift_allTv);
		spAllText = (TextView) findViewById(R.id.lift_spAll);
		// tabBtn3
		tabBtn3 = (RelativeLayout) findViewById(R.id.lift_spBtn3);
		newText = (TextView) findViewById(R.id.lift_newTv);
		newPutawayText = (TextView) findViewById(R.id.lift_newputaway);
		// tabBtn4
		tabBtn4 = (RelativeLayout) findViewById(R.id.lift_spBtn4);
		activityText = (TextView) findViewById(R.id.lift_activity);
		actProductText = (TextView) findViewById(R.id.lift_actproduct);

		productGrid = (DhGridView) findViewById(R.id.liftshops_grid);
		productList = (ListView) findViewById(R.id.liftshops_list);
		// Taps on the offer list go to this activity's onItemClick; taps on the grid use separate
		// listeners that the product reply branches attach.
		productList.setOnItemClickListener(this);
//		加载更多
		loadMoreLayout = (RelativeLayout) findViewById(R.id.loadmore_rl);
		loadMoreText = (TextView) findViewById(R.id.loadmore_tv);
//		正在加载
		loadingLayout = (RelativeLayout) findViewById(R.id.loading_rl);
		tabBtn1.setOnClickListener(clickListener);
		tabBtn2.setOnClickListener(clickListener);
		tabBtn3.setOnClickListener(clickListener);
		tabBtn4.setOnClickListener(clickListener);
		// tabBtn2, whose text shows allCount, starts selected to match the all-products grid that
		// the first load fills.
		tabBtn2.setSelected(true);
	}

	@Override
	public void onReady() {

	}

	/**
	 * 根据商品列表的子项动态设置其高度（始终测量商品列表）
	 * 
	 * @param listView
	 */
	public void fixListHeight(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = productList.getAdapter();
		// The method sums the measured height of every row plus the dividers and sets that as
		// productList's height. A list inside a ScrollView then shows every row without scrolling
		// on its own.
		if (listAdapter != null) {
			int totalHeight = 0;
			int count = listAdapter.getCount();
			for (int i = 0; i < count; i++) { // listAdapter.getCount()返回数据项的数目
				// A null convertView makes the adapter build a new row each time, and measure(0,
				// 0) uses UNSPECIFIED specs so each row reports the height it wants.
				View listItem = listAdapter.getView(i, null, productList);
				// 计算子项View 的宽高
				listItem.measure(0, 0);
				// 统计所有子项的总高度
				totalHeight += listItem.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = productList.getLayoutParams();
			// Example: three rows of 100px with a 2px divider give 300 + 2 × (3 − 1) = 304px.
			params.height = totalHeight
					+ (productList.getDividerHeight() * (listAdapter
							.getCount() - 1));
			productList.setLayoutParams(params);
		}
	}

	@Override
	public void onResponse(JSONObject json, String resultcode, int resultType)
			throws JSONException {
		// Each case handles one resultType. A case updates only its own views and state, apart
		// from shared fields such as pageCount and products.
		switch (resultType) {
		case QUERY_SHOP:// 加载店铺接口
			// On success the favourite check is requested even when the shop has no content. Its
			// FAVORITE_OPERATE reply fills the header and loads products, so the first page
			// depends on this request.
			if (resultcode.equals("1")) { // 成功返回1
				// A JSON null datalist reads back from getString as the text "null". shopInfo then
				// stays null, and the header and shop-info methods return early.
				if (json.getString("datalist").equals("null")) {
					showCenterToast("店铺无内容!");
				} else {
					JSONObject shplift = json.getJSONObject("datalist");
					shopInfo = new BrandshopTop();
					shopInfo.setActiveCount(shplift.getString("activeCount"));
					shopInfo.setAddress(shplift.getString("address"));
					shopInfo.setAllCount(shplift.getString("allCount"));
					shopInfo.setDbCount(shplift.getString("dbCount"));
					shopInfo.setFavorite(shplift.getString("favorite"));
					shopInfo.setHlCount(shplift.getString("hlCount"));
					shopInfo.setKjCount(shplift.getString("kjCount"));
					shopInfo.setLogo(shplift.getString("logo"));
					shopInfo.setMdCount(shplift.getString("mdCount"));
					shopInfo.setMobile(shplift.getString("mobile"));
					shopInfo.setNewCount(shplift.getString("newCount"));
					shopInfo.setShopDesc(shplift.getString("shopDesc"));
					shopInfo.setShopid(shplift.getString("shopId"));
					shopImages = new String[] { shplift.getString("shopImage"), };
					shopInfo.setShopImage(shopImages[0]);
					System.out.println("screenshot[0] : " + shopImages[0]);
					shopInfo.setShopName(shplift.getString("shopName"));
					shopInfo.setTmCount(shplift.getString("tmCount"));
				}
//				判断是否已收藏
				request(ApiUrls.favoriteIsExistUrl, 1,
						FAVORITE_OPERATE, "2" + "/" + shopId);
			} else {
				// Any code other than "1" shows a toast and closes the page, so the favourite and
				// product requests are never made.
				showCenterToast("该店铺不存在!");
				finish();
			}
			// Runs in both branches, closing the progress dialog opened in onCreate.
			dismissProgress();
			break;
		case QUERY_PRODUCT:// 店铺全部商品
			// The grid is shown, the list hidden and both overlay rows hidden before parsing. A
			// failed reply therefore leaves only the grid visible.
			topLayout.setVisibility(View.VISIBLE);
			this.productGrid.setVisibility(View.VISIBLE);
			this.productList.setVisibility(View.GONE);
			loadMoreLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);
			if (resultcode.equals("1")) {
				// Clearing here makes this reply replace the grid's contents, unlike
				// WT_REDEMPTION, which appends.
				shopProducts.clear();
				JSONObject datalist = json.getJSONObject("datalist");
				// pagesCount arrives as text and is parsed to int; a non-numeric value throws
				// NumberFormatException. When it is 0 the product array is never read.
				pageCount = Integer.parseInt(datalist.getString("pagesCount"));
				if (pageCount != 0) {
					JSONArray productArr = datalist.getJSONArray("product");
					for (int i = 0; i < productArr.length(); i++) {
						JSONObject pro = productArr.getJSONObject(i);
						BrandShoplist product = new BrandShoplist();
						product.setIcon(pro.getString("icon"));
						product.setMarketPrice(pro.getString("marketPrice"));
						product.setMemberPrice(pro.getString("memberPrice"));
						product.setPoint(pro.getString("point"));
						product.setProductId(pro.getString("productId"));
						product.setTitle(pro.getString("title"));
						shopProducts.add(product);
					}
					// Example: on page 1 of 3 the load-more row appears with a next-page listener;
					// on page 3 of 3 the "数据加载完毕" toast appears instead.
					if (currentPage < pageCount) {
						loadMoreLayout.setVisibility(View.VISIBLE);
						loadMoreLayout.setOnClickListener(new ShopLiftNextPageClickListener(this));
					} else {
						showCenterToast("数据加载完毕");
					}
				} else {
					showShortToast("目前该分类无数据！");
				}
			} else {
				showShortToast(json.getString("remsg"));
			}
			// 加载并更新店铺商品
			 gridAdapter = new BrandShopAdapter(activityContext,
					shopProducts, application, "2");
			// The adapter is rebuilt on every reply, so a failed reply shows shopProducts as it
			// was. WT_REDEMPTION later calls notifyDataSetChanged on this gridAdapter, so this
			// branch must have run first.
			productGrid.setAdapter(gridAdapter);
			
			productGrid
					.setOnItemClickListener(new ShopLiftProductItemClickListener(this));

			break;
		case QUERY_REDEMPTION:// 积分兑换
			loadMoreLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);
			// Dismissing the popup here closes the offer picker once its choice has loaded.
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			if (resultcode.equals("1")) {
				// The shared offer list is emptied so that positions match this reply's adapter
				// only.
				this.products.clear();
				JSONObject datalist = json.getJSONObject("datalist");
				pageCount = Integer.parseInt(datalist.getString("pagesCount"));
				if (pageCount != 0) {
					JSONArray productArr = datalist.getJSONArray("product");
					for (int i = 0; i < productArr.length(); i++) {
						JSONObject pro = productArr.getJSONObject(i);
						Product product = new Product();
						// The reply's point value goes into buyEp and its title into actName.
						product.setActId(pro.getString("activeId"));
						product.setIcon(pro.getString("icon"));
						product.setMarketPrice(pro.getString("marketPrice"));
						product.setBuyEp(pro.getString("point"));
						product.setSales(pro.getString("sales"));
						product.setActName(pro.getString("title"));
						products.add(product);
					}

					saleAdapter = new ConvertListAdapter(activityContext,
							products);
					// The adapter must be set before fixListHeight, which reads the adapter back
					// from productList.
					productList.setAdapter(saleAdapter);
					fixListHeight(productList);
					if (currentPage < pageCount) {
						loadMoreLayout.setVisibility(View.VISIBLE);
						// Each offer type attaches its own load-more listener, so the row asks for
						// the next page of the type on screen.
						loadMoreLayout.setOnClickListener(new ShopLiftRefreshTwoClickListener(this));
					} else {
						showCenterToast("数据加载完毕");
					}
				} else {
					showShortToast("目前该分类无数据！");
				}
			} else {
				showShortToast(json.getString("remsg"));
			}
			break;
		case QUERY_FREE:// 0元购
			loadMoreLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			if (resultcode.equals("1")) {
				products.clear();
				JSONObject datalist = json.getJSONObject("datalist");
				pageCount = Integer.parseInt(datalist.getString("pagesCount"));
				if (pageCount != 0) {
					JSONArray productArr = datalist.getJSONArray("product");
					for (int i = 0; i < productArr.length(); i++) {
						JSONObject pro = productArr.getJSONObject(i);
						Product product = new Product();
						product.setIcon(pro.getString("icon"));
						product.setMemberPrice(pro.getString("memberPrice"));
						product.setMarketPrice(pro.getString("marketPrice"));
						// The reply key "free" is stored as the product's percent.
						product.setPercent(pro.getString("free"));
						product.setActId(pro.getString("activeId"));
						product.setActName(pro.getString("title"));
						products.add(product);
					}

					freeAdapter = new ConvertSingleAdapter(
							activityContext, products, 1);
					productList.setAdapter(freeAdapter);
					fixListHeight(productList);
					if (currentPage < pageCount) {
						loadMoreLayout.setVisibility(View.VISIBLE);
						loadMoreLayout.setOnClickListener(new ShopLiftRefreshThreeClickListener(this));
					} else {
						showCenterToast("数据加载完毕");
					}
				} else {
					showShortToast("目前该分类无数据！");
				}
			} else {
				showShortToast(json.getString("remsg"));
			}
			break;
		case QUERY_SNATCH:// 夺宝
			loadMoreLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			if (resultcode.equals("1")) {
				products.clear();
				JSONObject datalist = json.getJSONObject("datalist");
				pageCount = Integer.parseInt(datalist.getString("pagesCount"));
				if (pageCount != 0) {
					JSONArray productArr = datalist.getJSONArray("product");
					for (int i = 0; i < productArr.length(); i++) {
						JSONObject pro = productArr.getJSONObject(i);
						Product product = new Product();
						product.setIcon(pro.getString("icon"));
						product.setEndtime(pro.getString("endAt"));
						
						// This branch stores the reply's marketPrice as memberPrice, point as cost
						// and nowPoint as nowprice.
						product.setMemberPrice(pro.getString("marketPrice"));
						
						product.setCost(pro.getString("point"));
						product.setActId(pro.getString("activeId"));
						product.setNowprice(pro.getString("nowPoint"));
						product.setActName(pro.getString("title"));
						products.add(product);
					}
					redemptionAdapter = new SnatchAdapter(
							activityContext, products);
					productList.setAdapter(redemptionAdapter);
					fixListHeight(productList);
					if (currentPage < pageCount) {
						loadMoreLayout.setVisibility(View.VISIBLE);
						loadMoreLayout.setOnClickListener(new ShopLiftRefreshFourClickListener(this));
					} else {
						showCenterToast("数据加载完毕");
					}
				} else {
					showShortToast("目前该分类无数据！");
				}
			} else {
				showShortToast(json.getString("remsg"));
			}
			break;
		case QUERY_BARGAIN:// 砍价
			loadMoreLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			if (resultcode.equals("1")) {
				products.clear();
				JSONObject datalist = json.getJSONObject("datalist");
				
				pageCount = Integer.parseInt(datalist.getString("pagesCount"));
				if (pageCount != 0) {
					JSONArray productArr = datalist.getJSONArray("product");
					for (int i = 0; i < productArr.length(); i++) {
						JSONObject pro = productArr.getJSONObject(i);
						Product product = new Product();
						product.setIcon(pro.getString("icon"));
						
						product.setMemberPrice(pro.getString("marketPrice"));
						product.setActId(pro.getString("activeId"));
						product.setEndtime(pro.getString("endAt"));
						// registPoint is stored as cost and memberCount as applynum.
						product.setCost(pro.getString("registPoint"));
						product.setApplynum(pro.getString("memberCount"));
						product.setActName(pro.getString("title"));
						products.add(product);
					}
					bargainAdapter = new BargainListAdapter(activityContext,
							products);
					productList.setAdapter(bargainAdapter);
					fixListHeight(productList);
					if (currentPage < pageCount) {
						loadMoreLayout.setVisibility(View.VISIBLE);
						loadMoreLayout.setOnClickListener(new ShopLiftRefreshFiveClickListener(this));
					} else {
						showCenterToast("数据加载完毕");
					}
				} else {
					showShortToast("目前该分类无数据！");
				}
			} else {
				showShortToast(json.getString("remsg"));
			}
			break;
		case QUERY_SPECIAL:// 积分专区
			loadMoreLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			if (resultcode.equals("1")) {
				products.clear();
				JSONObject datalist = json.getJSONObject("datalist");
				pageCount = Integer.parseInt(datalist.getString("pagesCount"));
				if (pageCount != 0) {
					JSONArray productArr = datalist.getJSONArray("product");
					for (int i = 0; i < productArr.length(); i++) {
						JSONObject pro = productArr.getJSONObject(i);
						Product product = new Product();
						product.setIcon(pro.getString("icon"));
						product.setActId(pro.getString("activeId"));
						product.setEndtime(pro.getString("endAt"));
						product.setBuyEp(pro.getString("buyEp"));
						product.setMemberPrice(pro.getString("memberPrice"));
						product.setMarketPrice(pro.getString("marketPrice"));
						product.setActName(pro.getString("title"));
						products.add(product);
					}
					specialAdapter = new SpecialAdapter(activityContext,
							products, 1, 1);
					productList.setAdapter(specialAdapter);
					fixListHeight(productList);
					if (currentPage < pageCount) {
						loadMoreLayout.setVisibility(View.VISIBLE);
						loadMoreLayout.setOnClickListener(new ShopLiftRefreshSixClickListener(this));
					} else {
						showCenterToast("数据加载完毕");
					}
				} else {
					showShortToast("目前该分类无数据！");
				}
			} else {
				showShortToast(json.getString("remsg"));
			}
			break;
		case QUERY_CLASSIFY:// 加载分类
			if (resultcode.equals("1")) { // 成功返回1
				JSONArray opArr;
				opArr = json.getJSONArray("datalist");
				// A new list is built on each reply, so the category popup shows only the latest
				// data.
				categories = new ArrayList<Brandshop_Sortone>();
				for (int i = 0; i < opArr.length(); i++) {
					JSONObject opj = opArr.getJSONObject(i);
					Brandshop_Sortone bs = new Brandshop_Sortone();
					bs.setCategoryImage(opj.getString("categoryImage"));
					bs.setCategoryName(opj.getString("categoryName"));
					bs.setCategoryType(opj.getString("categoryType"));
					JSONArray childr = opj.getJSONArray("children");
					// subCategories is reused as scratch space. Each category gets its own new
					// list, and after the loop it holds the last category's children until it is
					// reset below.
					subCategories = new ArrayList<Children>();
					for (int j = 0; j < childr.length(); j++) {
						JSONObject children = childr.getJSONObject(j);
						Children child = new Children();
						child.setCategoryImage(children
								.getString("categoryImage"));
						child.setCategoryName(children
								.getString("categoryName"));
						child.setCategoryType(children
								.getString("categoryType"));
						// The nested children of a second-level entry are kept as raw text, not
						// parsed further.
						child.setChildren(children.getString("children"));
						child.setCreateTime(children.getString("createTime"));
						child.setDescription(children.getString("description"));
						child.setId(children.getString("id"));
						child.setPid(children.getString("pid"));
						child.setShowOrder(children.getString("showOrder"));
						subCategories.add(child);
					}
					bs.setChildren(subCategories);
					bs.setCreateTime(opj.getString("createTime"));
					bs.setDescription(opj.getString("description"));
					bs.setId(opj.getString("id"));
					bs.setPid(opj.getString("pid"));
					bs.setShowOrder(opj.getString("showOrder"));
					categories.add(bs);
				}

				{
					// This runs before the category adapters are created, and productList's
					// adapter is unchanged by this branch.
					this.fixListHeight(productList);

					categoryAdapter = new ShopLiftSortAdapter(this,
							application, categories, 0);
					
					categoryAdapter.notifyDataSetInvalidated();
					// categoryListView must already exist, which initClassifyPopup arranges before
					// this reply is handled.
					categoryListView.setAdapter(categoryAdapter);
					
					// The second-level list starts with the first category's children, or stays
					// empty when datalist has no category.
					subCategories = new ArrayList<Children>();
					if (!categories.isEmpty())
						subCategories = ((Brandshop_Sortone) categories.get(0)).getChildren();
					Log.d("+++++++++++++++++", subCategories.size()+"");
					subCategoryAdapter = new ShopLiftChildAdapter(this,
							application, subCategories);
					subCategoryListView.setAdapter(subCategoryAdapter);
					fixListHeight(subCategoryListView);
					

				}

			} else {
				showShortToast(json.getString("remsg"));
			}
			// Closes any progress indicator, whatever the result code.
			dismissProgress();
			break;
		case FAVORITE_OPERATE://	判断是否收藏
			if (resultcode.equals("1")) {
				//状态1为已经收藏
				collectCheck.setBackgroundResource(R.drawable.collect);
			} else {
				collectCheck.setBackgroundResource(R.drawable.uncollect);
			}
			// fillShopInfo runs for either favourite state and returns early when the shop had no
			// content. The request that follows asks for the first page, as shopId/0/1 while
			// sortId and currentPage hold their starting values.
			fillShopInfo();
			//加载商品
			request(ApiUrls.mLocalProductUrl, 1,
					QUERY_PRODUCT, shopId + "/"
					+sortId
					+ "/" + currentPage);
			break;
		case FAVORITE_IS_EXIST://	添加收藏
			// Codes "1", "-2" and "3" are handled. Any other code leaves the checkbox background
			// and the screen unchanged.
			if (resultcode.equals("1")) {//	收藏成功
				collectCheck.setBackgroundResource(R.drawable.collect);
				showCenterToast(json.getString("remsg"));
			} else if(resultcode.equals("-2")){
//				询问是否登陆
				collectCheck.setBackgroundResource(R.drawable.uncollect);
				// Code "-2" resets the icon and asks the user whether to log in; only the positive
				// button has a handler, and "否" just closes the dialog.
				new AlertDialog.Builder(activityContext).setTitle("").setMessage("是否登陆？")
						.setPositiveButton("是", new LiftLoginDialogClickListener(this))
						.setNegativeButton("否", null).show();

			}  else if(resultcode.equals("3")){
				collectCheck.setBackgroundResource(R.drawable.uncollect);
				showCenterToast(json.getString("remsg"));
			}
			break;
		case WT_REDEMPTION:// 加载更多店铺商品
			// Unlike QUERY_PRODUCT, this branch does not clear shopProducts, so each page is
			// appended to the grid's existing list and shown through notifyDataSetChanged.
			topLayout.setVisibility(View.VISIBLE);
			this.productGrid.setVisibility(View.VISIBLE);
			this.productList.setVisibility(View.GONE);
			loadMoreLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);
			if (resultcode.equals("1")) {
				JSONObject datalist = json.getJSONObject("datalist");
				pageCount = Integer.parseInt(datalist.getString("pagesCount"));
				if (pageCount != 0) {
					JSONArray productArr = datalist.getJSONArray("product");
					for (int i = 0; i < productArr.length(); i++) {
						JSONObject pro = productArr.getJSONObject(i);
						BrandShoplist product = new BrandShoplist();
						product.setIcon(pro.getString("icon"));
						product.setMarketPrice(pro.getString("marketPrice"));
						product.setMemberPrice(pro.getString("memberPrice"));
						product.setPoint(pro.getString("point"));
						product.setProductId(pro.getString("productId"));
						product.setTitle(pro.getString("title"));
						shopProducts.add(product);
					}
					// The same page check as QUERY_PRODUCT, but the row gets a different load-more
					// listener.
					if (currentPage < pageCount) {
						loadMoreLayout.setVisibility(View.VISIBLE);
						loadMoreLayout.setOnClickListener(new LiftPageLoadClickListener(this));
					} else {
						showCenterToast("数据加载完毕");
					}
				} else {
					showShortToast("目前该分类无数据！");
				}
			} else {
				showShortToast(json.getString("remsg"));
			}
			// 加载并更新店铺商品
			gridAdapter.notifyDataSetChanged();
			productGrid
					.setOnItemClickListener(new LiftProductItemClickListener(this));
			break;
		}

	}

	/**
	 * Uses shopInfo, so it does nothing until a successful shop reply with content.
	 */
	public void address(View v) {
		if (shopInfo == null)
			return;
		// 点击进入地址页面
		Intent intent = new Intent(activityContext, BusinessAddress_Activity.class);
		// Only the address text is passed to the address screen.
		intent.putExtra("address", shopInfo.getAddress());
		startActivity(intent);

	}

	

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}
	

	@Override
	public void onBack() {
		// Going back from the title bar closes the page.
		finish();

	}

	// 填充头部属性
	public void fillShopInfo() {
		// All header views are filled from shopInfo, and the banner gets the one-image array with
		// screenWidth from onCreate. The collect row gets its click handler only here, so it does
		// nothing until a reply with content has been handled.
		if (shopInfo == null)
			return;
		// 填充店铺名
		if (shopInfo.getShopName().equals(""))
			titleBar.setTitle("");
		else
			titleBar.setTitle(shopInfo.getShopName());

		// 轮播图
		banner.setImages(shopImages, -1, screenWidth);
		System.out.println("screenshot..."+ shopImages[0]);
		// 填充地址
		addressText.setText(shopInfo.getAddress());
		// 填充电话
		phoneText.setText(shopInfo.getMobile());
		// 填充店铺简介
		descText.setText(shopInfo.getShopDesc());

		// The counts are set as the strings from the reply, without conversion.
		allText.setText(shopInfo.getAllCount());
		newText.setText(shopInfo.getNewCount());
		activityText.setText(shopInfo.getActiveCount());

		// 收藏点击事件
		collectLayout.setOnClickListener(new ShopLiftFavoriteClickListener(this));
	}

	// 筛选框信息
	public void initFilterPopup() {
		// Builds the offer-type picker as a full-width popup sized to its content, and replaces
		// any earlier popup held in popupWindow.
		System.out.println("initmpopupwindowView");
		// 初始化pop的布局
		View popupWindow_view = this.getLayoutInflater().inflate(
				R.layout.branddialogact_list, null, false);
		// 创建popupwindow
		popupWindow = new PopupWindow(popupWindow_view,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// 添加显示和隐藏动画
		popupWindow.setAnimationStyle(R.style.AnimationFade);
		// outsideTouchable可点击
		popupWindow.setOutsideTouchable(true);
		// 设置可以获取焦点
		popupWindow.setFocusable(true);
		scrollView.setFocusable(true);
		// 更新状态
		popupWindow.update();
		// A non-null background lets a PopupWindow react to outside touches and dismiss itself,
		// which setOutsideTouchable depends on.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		RelativeLayout rl1 = (RelativeLayout) popupWindow_view
				.findViewById(R.id.dialog_Redemption);
		RelativeLayout rl2 = (RelativeLayout) popupWindow_view
				.findViewById(R.id.dialog_Free);
		RelativeLayout rl3 = (RelativeLayout) popupWindow_view
				.findViewById(R.id.dialog_Snatch);
		RelativeLayout rl4 = (RelativeLayout) popupWindow_view
				.findViewById(R.id.dialog_Bargain);
		RelativeLayout rl5 = (RelativeLayout) popupWindow_view
				.findViewById(R.id.dialog_Special);

		// Each of the five offer rows gets its own listener, so each picks a different offer type.
		rl1.setOnClickListener(new LiftFilterTwoClickListener(this));
		rl2.setOnClickListener(new LiftFilterThreeClickListener(this));
		rl3.setOnClickListener(new LiftFilterFourClickListener(this));
		rl4.setOnClickListener(new LiftFilterFiveClickListener(this));
		rl5.setOnClickListener(new ShopLiftReloadClickListener(this));
	}

//	分类
	public void initClassifyPopup() {
		// Builds the full-screen category popup and asks for this shop's categories. The
		// QUERY_CLASSIFY branch then fills its two lists.
		System.out.println("initmpopupwindowView");
		// 初始化pop的布局
		View popupWindow_view = this.getLayoutInflater().inflate(
				R.layout.activity_shopclassify, null, false);
		// 创建popupwindow
		popupWindow = new PopupWindow(popupWindow_view,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// 添加显示和隐藏动画
		popupWindow.setAnimationStyle(R.style.AnimationFade);
		// outsideTouchable可点击
		popupWindow.setOutsideTouchable(true);
		// 设置可以获取焦点
		popupWindow.setFocusable(true);
		// 更新状态
		popupWindow.update();
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		
		// The request is sent before the two list views are looked up. The reply branch uses them,
		// so they must be assigned by the time it is handled.
		request(ApiUrls.shopCategoryUrl2, 1, QUERY_CLASSIFY,
				shopId);

		categoryListView = (DhListView_Linkage) popupWindow_view
				.findViewById(R.id.brandshop_listView);
		// The first-level list is scaled from 240 and the second-level list from 400, using the
		// same DisplayUtil helper as the rest of the page.
		categoryListView.getLayoutParams().width = DisplayUtil.scaleForWidth(
				application, 240);
		subCategoryListView = (DhListView_Linkage) popupWindow_view
				.findViewById(R.id.brandshop_subListView);
		subCategoryListView.getLayoutParams().width = DisplayUtil
				.scaleForWidth(application, 400);

		// 分类一级列表点击事件
		categoryListView.setOnItemClickListener(new ShopLiftSortItemClickListener(this));
		// 分类二级列表点击事件
		subCategoryListView.setOnItemClickListener(new ShopLiftChildItemClickListener(this));
	}

	public void mobile(View v) {
		// Does nothing until a shop reply with content has set shopInfo.
		if (shopInfo == null)
			return;
		// 点击直接拨打电话
		String mobile = shopInfo.getMobile();
		Intent intent = new Intent();
		// ACTION_CALL dials straight away rather than opening the dialer, and on Android it needs
		// the CALL_PHONE permission.
		intent.setAction("android.intent.action.CALL");
		intent.setData(Uri.parse("tel:" + mobile));
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
	

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: the layout must be set before any findViewById in initViews, and
		// application before initViews' scaling calls.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_liftshop);
		// application must be set before initViews, because every scaleForWidth call there reads it.
		application = (DHApplication) activityContext.getApplicationContext();
		Intent intent = getIntent();
		// The "shopid" extra becomes part of the path of every request this page sends.
		shopId = intent.getStringExtra("shopid");
		System.out.println("shopid ..." + shopId);
		
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		// The screen width in pixels is stored for the banner in fillShopInfo.
		screenWidth = metric.widthPixels;
		
		//加载店铺
		showProgress("请稍等，正在加载数据..."); // 打开进度条
		// The shop request is sent before initViews builds the views and lists that the reply
		// chain later fills.
		request(ApiUrls.mLocalShopUrl, 1, QUERY_SHOP, shopId);
		initViews();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// Only productList is registered with this handler, so position refers to the offer list
		// on screen.
		String active_id;
		Intent intent = null;
		String productId;
		// For activeType 2 to 6 the tapped offer's activeId is sent to that type's detail screen.
		// Types 2 and 6 use the extra key "activeId"; types 3, 4 and 5 use "id".
		if (activeType == 2 || activeType == 3 || activeType == 4
				|| activeType == 5 || activeType == 6) {
			active_id = ((Product) products.get(position)).getActId();

			System.out.println(" active_id : " + active_id);

			if (activeType == 2) {// 积分兑换
				intent = new Intent(activityContext, ProductRedemption_Activity.class);
				intent.putExtra("activeId", active_id);
			} else if (activeType == 3) {// 0元购
				intent = new Intent(activityContext, ProductFree_Activity.class);
				intent.putExtra("id", active_id);
			} else if (activeType == 4) {// 夺宝
				intent = new Intent(activityContext, ProductSnatch_Activity.class);
				intent.putExtra("id", active_id);
			} else if (activeType == 5) {// 砍价
				intent = new Intent(activityContext, ProductBargain_Activity.class);
				intent.putExtra("id", active_id);
			} else if (activeType == 6) {// 积分专区
				intent = new Intent(activityContext, ProductSpecial_Activity.class);
				intent.putExtra("activeId", active_id);
			}
		} else {
			// Any other activeType reads the entry one before the tapped position and sends its id
			// to the product screen.
			productId = ((Product) products.get(position-1)).getId();
			intent = new Intent(activityContext, ProductBrand_Activity.class);
			intent.putExtra("id", productId);
		}

		// Every branch above assigns intent, so a screen is always started.
		startActivity(intent);

	}

	
	public void shopcontent(View view) {
		// Does nothing until a shop reply with content has set shopInfo.
		if (shopInfo == null)
			return;
		String content = shopInfo.getShopDesc();
		// An empty description shows a toast instead of opening the introduction screen.
		if (!content.equals("") && !content.equals(null)) {
			Intent intent = new Intent(activityContext, BussinessIntroduce_Activity.class);
			intent.putExtra("content", content);
			startActivity(intent);
		} else {
			showShortToast("目前无店铺介绍！");
		}
	}
	
}

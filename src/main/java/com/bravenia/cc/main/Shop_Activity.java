/*
 * Shows one brand shop: a header with counts, logo and name, a favorite toggle, and a product area
 * that switches between a grid of shop products and a list of activity products. Every server
 * reply arrives in onResponse, which picks a branch by request code. Loading runs as a chain:
 * onCreate sends code 0, the code 0 handler sends code 1, and the code 1 handler sends code 2. The
 * shared fields activeType, categoryId, pageIndex and pageCount record what the product area
 * shows. popupWindow holds whichever popup initDialogPopup or initClassifyPopup built last, and
 * the reply handlers close it.
 */
package com.bravenia.cc.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.bravenia.cc.imageservice.ImageFetcher;
import com.bravenia.cc.listener.ActivityCallback;
import com.bravenia.cc.ui.DhListView_Linkage;
import com.bravenia.cc.ui.RefreshLoadListener;
import com.bravenia.cc.view.Title_Dh;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that is its own item-click handler for the activity list and its own ActivityCallback,
 * so network replies and title-bar back events come back into this class.
 */
public class Shop_Activity extends DHActivity  implements View.OnClickListener,AdapterView.OnItemClickListener , ActivityCallback ,RefreshLoadListener{
	private BrandshopTop shopTop;
	private ImageFetcher imageLoader;
	/**
	 * Replaced each time either popup builder runs and null until then, so every handler checks
	 * for null and isShowing before dismissing it.
	 */
	PopupWindow popupWindow;
	
	private SnatchAdapter snatchAdapter;
	private BargainListAdapter bargainAdapter;
	private SpecialAdapter specialAdapter;
	private ConvertListAdapter redeemAdapter;
	private ConvertSingleAdapter freeAdapter;
	BrandSortAdapter classifyAdapter;
	BrandSubAdapter subClassifyAdapter;
	private DhListView_Linkage classifyList;
	DhListView_Linkage subClassifyList;
	
	private RelativeLayout topLayout;
	private RelativeLayout logoLayout;
	private RelativeLayout nameLayout;
	private TextView shopNameText;
	private CheckBox collectCheck;
	
	
	 RelativeLayout loadMoreLayout;
	 private TextView loadMoreText;
	 RelativeLayout loadingLayout;
	
	 private Title_Dh titleBar;
	 
	
	RelativeLayout tabButton1;
	RelativeLayout tabButton2;
	RelativeLayout tabButton3;
	RelativeLayout tabButton4;
	
	ImageView tabIcon;
	TextView classifyText;
	TextView allText;
	TextView spAllText;
	TextView newText;
	TextView newPutawayText;
	TextView activityText;
	TextView actProductText;
	private ImageView logoImage;
	
     DHApplication application ;
     
	 String shopId;
	 /**
	  * Backs the grid adapter. Cases 2 and 3 clear this list and give it to a new adapter. Cases
	  * 11 and 12 append to it and only notify, so they need this same list instance to still be
	  * the one the adapter holds.
	  */
	 List<BrandShoplist> shopProducts;
	 private List tempList;
	 /**
	  * Raw list of Product entries, filled by reply cases 4 to 8 and read by position in
	  * onItemClick.
	  */
	 private List productList;
	 List sortList;
	 List childList;
	
	GridView gridView;
	private BrandShopAdapter brandAdapter;
	ListView listView;
	
	Context activityContext = this;
	
	/**
	 * Category segment of the product request path. It stays "0" for the first all-products load
	 * built in the code 1 handler.
	 */
	String categoryId = "0";
	
	/**
	 * Which product view is current. 0 is set before the first product load, onItemClick treats 2
	 * to 6 as activity lists, and cases 2 and 11 close the popup only when it is 1.
	 */
	int activeType = 0;
	
	/**
	 * Page number, starting at 1, that each reply compares against pageCount to decide whether the
	 * load-more row appears.
	 */
	int pageIndex = 1;
	/**
	 * Total pages from the last reply's "pagesCount". 0 means the reply carried no products and no
	 * product array is read.
	 */
	private int pageCount = 0;
	

	/**
	 * Binds views, sizes the header parts and attaches listeners. It must run after
	 * setContentView, because findViewById searches that layout, and after application is
	 * assigned.
	 */
	private void initViews() {
		
		shopProducts = new ArrayList();
		tempList = new ArrayList();
		productList = new ArrayList();
		 // Loader used by the code 0 handler to put the shop logo into logoImage.
		 imageLoader = new ImageFetcher(activityContext);
		 
		gridView = (GridView) findViewById(R.id.brandshops_grids);

		listView = (ListView) findViewById(R.id.brandshops_list);
		// Only the activity list routes taps to onItemClick. The grid gets a fresh item listener
		// from each grid reply instead.
		listView.setOnItemClickListener(this);

		collectCheck = (CheckBox) findViewById(R.id.Check_collect);

		titleBar = (Title_Dh) findViewById(R.id.title_dh);
		titleBar.configure(this, 0, R.string.bravenia_shop);

		tabButton1 = (RelativeLayout) findViewById(R.id.brand_spBtn1);

		tabButton2 = (RelativeLayout) findViewById(R.id.brand_spBtn2);

		tabButton3 = (RelativeLayout) findViewById(R.id.brand_spBtn3);

		tabButton4 = (RelativeLayout) findViewById(R.id.brand_spBtn4);

		tabIcon = (ImageView) findViewById(R.id.brand_spIv);

		classifyText = (TextView) findViewById(R.id.brand_classify);

		allText = (TextView) findViewById(R.id.brand_allTv);

		spAllText = (TextView) findViewById(R.id.brand_spAll);

		newText = (TextView) findViewById(R.id.brand_newTv);
		
		newPutawayText = (TextView) findViewById(R.id.brand_newputaway);

		activityText = (TextView) findViewById(R.id.brand_activity);

		actProductText = (TextView) findViewById(R.id.brand_actproduct);

		logoImage = (ImageView) findViewById(R.id.brand_Iv);

		// The same scaled value goes to width and height, so the logo stays square at any screen
		// width.
		logoImage.getLayoutParams().width = DisplayUtil.scaleForWidth(
				application, 138);
		logoImage.getLayoutParams().height = DisplayUtil.scaleForWidth(
				application, 138);

		topLayout = (RelativeLayout) findViewById(R.id.brandshop_top);

		// Header banner size from the 640 by 190 pair passed to DisplayUtil.scaleForWidth, so
		// height follows width in the same proportion.
		topLayout.getLayoutParams().width = DisplayUtil.scaleForWidth(
				application, 640);
		topLayout.getLayoutParams().height = DisplayUtil.scaleForWidth(
				application, 190);

		logoLayout = (RelativeLayout) findViewById(R.id.brandshop_logo);

		nameLayout = (RelativeLayout) findViewById(R.id.brandshop_Tv);

		nameLayout.getLayoutParams().width = DisplayUtil.scaleForWidth(application,
				200);
		nameLayout.getLayoutParams().height = DisplayUtil.scaleForWidth(
				application, 138);

		shopNameText = (TextView) findViewById(R.id.brandshop_name);

		loadMoreLayout = (RelativeLayout) findViewById(R.id.loadmore);
		loadMoreText = (TextView) findViewById(R.id.loadmore_tv);
		loadingLayout = (RelativeLayout) findViewById(R.id.loading);

		// All four tabs share one listener instance, which is built in the field initializer
		// below.
		tabButton1.setOnClickListener(tabListener);

		tabButton2.setOnClickListener(tabListener);

		tabButton3.setOnClickListener(tabListener);

		tabButton4.setOnClickListener(tabListener);

		// The screen opens with the second tab already marked selected, before any data arrives.
		tabButton2.setSelected(true);
		
		
		//收藏
		collectCheck.setOnClickListener(new FavoriteAddClickListener(this));

	}
	
	 /**
	  * Field initializers run when the activity object is constructed, before onCreate, so this
	  * listener already exists when initViews attaches it to the tabs.
	  */
	 private View.OnClickListener tabListener = new BrandFilterClickListener(this);
	
	/**
	 * Intentionally empty. Tab, favorite and load-more clicks are handled by separate listener
	 * objects attached to those views.
	 */
	@Override
	public void onClick(View v) {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop);
		// Must be set before initViews, which passes application to every DisplayUtil.scaleForWidth
		// call.
		application = (DHApplication) activityContext.getApplicationContext();
		// Shop id from the launching intent. Without that extra it stays null, and the null ends
		// up in every request path built from it.
		shopId = getIntent().getStringExtra("shopid");
		System.out.println(" shopid1111111 "+" :"+shopId);
		initViews();
		// The progress shown here is dismissed by the code 0 reply handler on both its success and
		// failure paths.
		showProgress("请稍等，正在加载数据...");
		// First link of the load chain: its reply (code 0) fills the header and requests the
		// favorite state.
		request(ApiUrls.mBrandShopUrl, 1, 0, shopId);

	}

	/**
	 * Opens a detail screen for the tapped row. For activity lists (activeType 2 to 6) the row's
	 * activity id is passed, under "activeId" for types 2 and 6 and under "id" for types 3, 4 and
	 * 5. Example: activeType 4 and position 2 pass productList.get(2).getActId() as "id" to
	 * ProductSnatch_Activity. Any other activeType takes the else branch.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		if (activeType == 2 || activeType == 3 || activeType == 4
				|| activeType == 5 || activeType == 6) {
			String active_id = ((Product) productList.get(position))
					.getActId();
			System.out.println(" active_id : " + active_id);
			Intent mIntent = null;
			if (activeType == 2)// 积分兑换
			{
				mIntent = new Intent(activityContext,
						ProductRedemption_Activity.class);
				mIntent.putExtra("activeId",
						((Product) productList.get(position)).getActId());
			} else if (activeType == 3)// 0元兑换
			{
				mIntent = new Intent(activityContext, ProductFree_Activity.class);
				mIntent.putExtra("id",
						((Product) productList.get(position)).getActId());
			} else if (activeType == 4)// 夺宝奇兵
			{
				mIntent = new Intent(activityContext, ProductSnatch_Activity.class);
				mIntent.putExtra("id",
						((Product) productList.get(position)).getActId());
			} else if (activeType == 5)// 积分砍价
			{
				mIntent = new Intent(activityContext,
						ProductBargain_Activity.class);
				mIntent.putExtra("id",
						((Product) productList.get(position)).getActId());
			} else if (activeType == 6)// 特卖会
			{
				mIntent = new Intent(activityContext,
						ProductSpecial_Activity.class);
				mIntent.putExtra("activeId",
						((Product) productList.get(position)).getActId());
			}
			// mIntent is non-null here because each of the five types admitted by the outer
			// condition assigns it.
			startActivity(mIntent);
		} else {
			// This branch reads the entry one before the tapped position, so tapping position 3
			// opens the product id stored at index 2 of productList.
			String pid = ((Product) productList
					.get(position - 1)).getId();
			Intent intent3 = new Intent(activityContext,
					ProductBrand_Activity.class);// 携带一个商品的ID
			intent3.putExtra("id", pid);
			startActivity(intent3);
		}

	}


	/**
	 * Dispatches a reply by request code. remsg "1" marks success in every branch, and otherwise
	 * the server's "remsg" text is shown as a toast. Missing keys throw JSONException to the
	 * caller, and a non-numeric "pagesCount" throws NumberFormatException from parseInt.
	 */
	@Override
	public void onResponse(JSONObject jsonObject, String remsg, int requestCode)
			throws JSONException {

		switch (requestCode) {
		case 0:// 品牌店
			if (remsg.equals("1")) {
				JSONObject jsonObject2 = null;
				// org.json returns the text "null" for a JSON null, so this comparison detects a
				// shop reply that has no data object.
				if (!jsonObject.getString("datalist").equals("null")) {
					jsonObject2 = jsonObject.getJSONObject("datalist");
					shopTop = new BrandshopTop();
					
					shopTop.setActiveCount(jsonObject2.getString("activeCount"));
					shopTop.setAllCount(jsonObject2.getString("allCount"));
					shopTop.setDbCount(jsonObject2.getString("dbCount"));
					shopTop.setFavorite(jsonObject2.getString("favorite"));
					shopTop.setHlCount(jsonObject2.getString("hlCount"));
					shopTop.setKjCount(jsonObject2.getString("kjCount"));
					shopTop.setLogo(jsonObject2.getString("logo"));
					shopTop.setMdCount(jsonObject2.getString("mdCount"));
					shopTop.setNewCount(jsonObject2.getString("newCount"));
					shopTop.setShopid(jsonObject2.getString("shopId"));
					shopTop.setShopImage(jsonObject2.getString("shopImage"));
					shopTop.setShopName(jsonObject2.getString("shopName"));
					shopTop.setTmCount(jsonObject2.getString("tmCount"));
					
					allText.setText(shopTop.getAllCount());
					newText.setText(shopTop.getNewCount());
					activityText.setText(shopTop.getActiveCount());
					shopNameText.setText(shopTop.getShopName());
					imageLoader.displayImage(shopTop.getLogo(), activityContext, logoImage);
					
					// Second link of the chain. Example: shopId "25" gives the path "3/25", and
					// the reply is handled as code 1.
					request(ApiUrls.favoriteIsExistUrl, 1, 1, "3/"+shopId);
				} else {
					dismissProgress();
					showCenterToast("返回结果无数据!");
				}

			} else {                                  

				showCenterToast(jsonObject.getString("remsg"));
			}
			dismissProgress();
			break;

		case 1:// 判断收藏
			// Only the checkbox background shows the favorite state; its checked flag is not
			// touched here.
			if (remsg.equals("1")) {
				collectCheck.setBackgroundResource(R.drawable.collect);
			} else {
				collectCheck.setBackgroundResource(R.drawable.uncollect);
			}
			// Resets to the plain product view before the third chain link. Example: shopId "25"
			// with categoryId "0" and pageIndex 1 requests "25/0/1", and the reply is handled as
			// code 2.
			activeType = 0;
			request(ApiUrls.mBrandProductUrl, 1, 2, shopId
					+ "/" + categoryId + "/" + pageIndex);
			break;
		case 9:// 获取所有分类
			if (remsg.equals("1")) {
				// Category tree reply, sent by initClassifyPopup. classifyList and subClassifyList
				// are assigned there before the request goes out, so both exist when this branch
				// sets their adapters.
				JSONArray jsonArray4 = jsonObject.getJSONArray("datalist");
				if (jsonArray4.length() != 0) {
					sortList = new ArrayList();
					for (int i = 0; i < jsonArray4.length(); i++) {
						JSONObject jsonObject4 = jsonArray4
								.getJSONObject(i);
						Brandshop_Sortone sortone = new Brandshop_Sortone();
						sortone.setCategoryImage(jsonObject4
								.getString("categoryImage"));
						sortone.setCategoryName(jsonObject4
								.getString("categoryName"));
						sortone.setCategoryType(jsonObject4
								.getString("categoryType"));
						sortone.setCreateTime(jsonObject4
								.getString("createTime"));
						sortone.setDescription(jsonObject4
								.getString("description"));
						sortone.setId(jsonObject4.getString("id"));
						sortone.setPid(jsonObject4.getString("pid"));
						sortone.setShowOrder(jsonObject4
								.getString("showOrder"));


						JSONArray jsonArray5 = jsonObject4
								.getJSONArray("children");
						// A fresh list for each category, so each Brandshop_Sortone keeps its own
						// children and not a shared, growing list.
						childList = new ArrayList();
						for (int j = 0; j < jsonArray5.length(); j++) {
							JSONObject jsonObject5 = jsonArray5
									.getJSONObject(j);
							Children children = new Children();
							children.setId(jsonObject5.getString("id"));
							children.setCategoryType(jsonObject5
									.getString("categoryType"));
							children.setCategoryName(jsonObject5
									.getString("categoryName"));
							childList.add(children);

						}
						sortone.setChildren(childList);
						sortList.add(sortone);

					}
					classifyAdapter = new BrandSortAdapter(this,
							application, sortList, 0);
					classifyList.setAdapter(classifyAdapter);
					// After the loop, childList is pointed at the first category's children, so
					// the sub-category column opens showing sortList.get(0)'s entries.
					Brandshop_Sortone classifys = (Brandshop_Sortone) sortList
							.get(0);
					childList = classifys.getChildren(); 

					Log.d("+++++++++++++++++", childList.size() + "");
					subClassifyAdapter = new BrandSubAdapter(this,
							application, childList,  0);
					subClassifyList.setAdapter(subClassifyAdapter);

				} else {

					showCenterToast("目前该分类无数据！");

				}

			} else {

				showCenterToast(jsonObject.getString("remsg"));
			}
			dismissProgress();
			break;

		/** 品牌商品 */
		case 2:// 所有商品
			// Grid replies show the grid and hide the list, and start with both footer rows hidden
			// until paging is decided below.
			gridView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			loadMoreLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);
			
			// The popup is closed here only when activeType is 1. For any other type, a popup that
			// is showing stays open.
			if(activeType == 1&&(popupWindow != null && popupWindow.isShowing())){
				popupWindow.dismiss();
			}

			if (remsg.equals("1")) {
				// Replaces the grid contents: the list is cleared and handed to a new adapter, so
				// earlier pages are dropped.
				shopProducts.clear();
				JSONObject jsonObject6 = jsonObject.getJSONObject("datalist");
				/** 获取总页数 */
				pageCount = Integer.parseInt(jsonObject6
						.getString("pagesCount"));

				JSONArray jsonArray6 = null;
				if (pageCount != 0) {
					jsonArray6 = jsonObject6.getJSONArray("product");
					for (int i = 0; i < jsonArray6.length(); i++) {
						JSONObject jsonObject7 = jsonArray6
								.getJSONObject(i);
						BrandShoplist brandShoplist = new BrandShoplist();
						brandShoplist.setIcon(jsonObject7.getString("icon"));
						brandShoplist.setMarketPrice(jsonObject7
								.getString("marketPrice"));
						brandShoplist.setMemberPrice(jsonObject7
								.getString("memberPrice"));
						brandShoplist.setPoint(jsonObject7.getString("point"));
						brandShoplist.setProductId(jsonObject7
								.getString("productId"));
						brandShoplist.setTitle(jsonObject7.getString("title"));

						shopProducts.add(brandShoplist);

					}
					brandAdapter = new BrandShopAdapter(
							activityContext, shopProducts, application, "1");
					gridView.setAdapter(brandAdapter);
					// The item listener is reattached on every grid reply, replacing the previous
					// one.
					gridView.setOnItemClickListener(new BrandProductItemClickListener(this));

					// Example: pageIndex 1 and pageCount 3 with 8 products show the load-more row,
					// but with 2 products the row stays hidden even though more pages exist. With
					// pageCount 1 the finished toast appears instead.
					if (pageIndex < pageCount) {
						if (shopProducts.size() < 3) {
							loadMoreLayout.setVisibility(View.GONE);
						} else {
							loadMoreLayout.setVisibility(View.VISIBLE);
						}
						// Each reply case attaches its own next-page listener class to the same
						// row, replacing whatever an earlier reply attached.
						loadMoreLayout
								.setOnClickListener(new ShopPageLoadClickListener(this));
					} else {
						showCenterToast("数据加载完毕！");
						loadMoreLayout.setVisibility(View.GONE);
					}
				} else {
					if (activeType == 1) {
						showShortToast("目前该分类无内容，敬请等待！");
					} else {
						showShortToast("目前该店铺内容为空！");
					}
				}

			} else {
				showCenterToast(jsonObject.getString("remsg"));
			}
			dismissProgress();

			break;
		case 3:// 最新商品
			// Newest-products reply. It builds the grid the same way as case 2, but its items
			// carry no marketPrice.
			loadMoreLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			loadMoreLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);
			if (remsg.equals("1")) {
				shopProducts.clear();
				JSONObject jsonObject8 = jsonObject.getJSONObject("datalist");
				/** 获取总页数 */
				pageCount = Integer.parseInt(jsonObject8
						.getString("pagesCount"));

				if (pageCount == 0) {
					showCenterToast("目前无上架最新商品，敬请等待！");

				} else {
					JSONArray jsonArray8 = jsonObject8
							.getJSONArray("product");
					for (int i = 0; i < jsonArray8.length(); i++) {
						JSONObject jsonObject9 = jsonArray8
								.getJSONObject(i);
						BrandShoplist brandShoplist = new BrandShoplist();
						brandShoplist.setIcon(jsonObject9.getString("icon"));
						brandShoplist.setMemberPrice(jsonObject9
								.getString("memberPrice"));

						brandShoplist.setPoint(jsonObject9.getString("point"));
						brandShoplist.setProductId(jsonObject9
								.getString("productId"));
						brandShoplist.setTitle(jsonObject9.getString("title"));
						shopProducts.add(brandShoplist);

					}
					brandAdapter = new BrandShopAdapter(
							activityContext, shopProducts, application, "1");
					gridView.setAdapter(brandAdapter);
					gridView.setOnItemClickListener(new BrandNewestProductItemClickListener(this));

					if (pageIndex < pageCount) {
						if (shopProducts.size() < 3) {
							loadMoreLayout.setVisibility(View.GONE);
						} else {
							loadMoreLayout.setVisibility(View.VISIBLE);

						}
						loadMoreLayout
								.setOnClickListener(new ShopPageLoadAClickListener(this));
					} else {
						showCenterToast("数据加载完毕！");
						loadMoreLayout.setVisibility(View.GONE);
					}
				}

			} else {

				showCenterToast(jsonObject.getString("remsg"));
			}

			break;
		/** 兑换活动 */
		case 4:
			// Points-redemption list reply. Cases 4 to 8 close any open popup regardless of
			// activeType.
			loadMoreLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);
			
			if(popupWindow != null && popupWindow.isShowing()){
				popupWindow.dismiss();
			}

			if (remsg.equals("1")) {
				// Both lists are cleared, so a later grid append (case 11 or 12) starts from an
				// empty shopProducts.
				productList.clear();
				shopProducts.clear();
				JSONObject jsonObject10 = jsonObject.getJSONObject("datalist");
				/** 获取总页数 */
				pageCount = Integer.parseInt(jsonObject10
						.getString("pagesCount"));
				if (pageCount == 0) {
					showToast("目前活动无换领商品，敬请期待！");

				} else {
					JSONArray jsonArray10 = jsonObject10
							.getJSONArray("product");
					for (int i = 0; i < jsonArray10.length(); i++) {
						JSONObject jsonObject11 = jsonArray10
								.getJSONObject(i);
						Product product = new Product();
						product.setIcon(jsonObject11.getString("icon"));
						product.setActId(jsonObject11.getString("activeId"));
						product.setMarketPrice(jsonObject11
								.getString("marketPrice"));
						// The item's "point" value is stored through setBuyEp for this adapter.
						product.setBuyEp(jsonObject11.getString("point"));
						product.setSales(jsonObject11.getString("sales"));
						product.setActName(jsonObject11.getString("title"));

						productList.add(product);

					}

					redeemAdapter = new ConvertListAdapter(activityContext,
							productList);
					listView.setAdapter(redeemAdapter);
					// Activity lists show the load-more row whenever more pages exist, without the
					// minimum-of-3 check that the grid cases apply.
					if (pageIndex < pageCount) {
						loadMoreLayout.setVisibility(View.VISIBLE);
						loadMoreLayout
								.setOnClickListener(new ShopPageLoadBClickListener(this));
					} else {
						showCenterToast("数据加载完毕！");
						loadMoreLayout.setVisibility(View.GONE);
					}
				}

			} else {
				showCenterToast(jsonObject.getString("remsg"));
			}

			break;

		/** 免单活动 */
		case 5:
			// Free-order list reply. The "free" value is stored as the product's percent and
			// rendered by ConvertSingleAdapter with mode 1.
			loadMoreLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);
			
			if(popupWindow != null && popupWindow.isShowing()){
				popupWindow.dismiss();
			}

			if (remsg.equals("1")) {
				productList.clear();
				shopProducts.clear();
				JSONObject jsonObject12 = jsonObject.getJSONObject("datalist");
				/** 获取总页数 */
				pageCount = Integer.parseInt(jsonObject12
						.getString("pagesCount"));
				if (pageCount == 0) {
					showCenterToast("目前活动无免单抽奖商品，敬请期待！");
				} else {
					JSONArray jsonArray12 = jsonObject12
							.getJSONArray("product");
					for (int i = 0; i < jsonArray12.length(); i++) {
						JSONObject jsonObject13 = jsonArray12
								.getJSONObject(i);
						Product product = new Product();
						product.setIcon(jsonObject13.getString("icon"));
						product.setMemberPrice(jsonObject13
								.getString("memberPrice"));
						
						product.setMarketPrice(jsonObject13
								.getString("marketPrice"));
						product.setPercent(jsonObject13.getString("free"));
						product.setActId(jsonObject13.getString("activeId"));
						product.setActName(jsonObject13.getString("title"));
						productList.add(product);

					}

					freeAdapter = new ConvertSingleAdapter(activityContext,
							productList, 1);
					listView.setAdapter(freeAdapter);
					if (pageIndex < pageCount) {
						loadMoreLayout.setVisibility(View.VISIBLE);
						loadMoreLayout
								.setOnClickListener(new ShopPageLoadCClickListener(this));
					} else {
						showCenterToast("数据加载完毕！");
						loadMoreLayout.setVisibility(View.GONE);
					}
				}

			} else {
				showCenterToast(jsonObject.getString("remsg"));
			}

			break;
		/** 夺宝奇兵 */
		case 6:
			// Snatch list reply. "point" becomes the cost, "nowPoint" the current price, "endAt"
			// the end time, and "marketPrice" is stored through setMemberPrice.
			loadMoreLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);

			if(popupWindow != null && popupWindow.isShowing()){
				popupWindow.dismiss();
			}

			if (remsg.equals("1")) {
				productList.clear();
				shopProducts.clear();
				JSONObject jsonObject14 = jsonObject.getJSONObject("datalist");
				/** 获取总页数 */
				pageCount = Integer.parseInt(jsonObject14
						.getString("pagesCount"));
				if (pageCount == 0) {
					
					showCenterToast("目前活动中无夺宝商品，敬请期待！");

				} else {
					JSONArray jsonArray14 = jsonObject14
							.getJSONArray("product");
					for (int i = 0; i < jsonArray14.length(); i++) {
						JSONObject jsonObject15 = jsonArray14
								.getJSONObject(i);
						Product product = new Product();
						product.setIcon(jsonObject15.getString("icon"));

						product.setEndtime(jsonObject15.getString("endAt"));
						product.setMemberPrice(jsonObject15
								.getString("marketPrice"));
						product.setCost(jsonObject15.getString("point"));
						product.setActId(jsonObject15.getString("activeId"));
						product.setNowprice(jsonObject15.getString("nowPoint"));
						product.setActName(jsonObject15.getString("title"));
						productList.add(product);

					}

					snatchAdapter = new SnatchAdapter(activityContext,
							productList);
					listView.setAdapter(snatchAdapter);

					if (pageIndex < pageCount) {
						loadMoreLayout.setVisibility(View.VISIBLE);
						loadMoreLayout
								.setOnClickListener(new ShopPageLoadDClickListener(this));
					} else {
						showCenterToast("数据加载完毕！");
						loadMoreLayout.setVisibility(View.GONE);
					}
				}

			} else {
				showCenterToast(jsonObject.getString("remsg"));
			}
			break;

		/** 积分砍价 */
		case 7:
			// Bargain list reply. "registPoint" becomes the cost and "memberCount" the applicant
			// count, alongside the end time.
			loadMoreLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);
			
			if(popupWindow != null && popupWindow.isShowing()){
				popupWindow.dismiss();
			}

			if (remsg.equals("1")) {
				productList.clear();
				shopProducts.clear();
				JSONObject jsonObject16 = jsonObject.getJSONObject("datalist");
				/** 获取总页数 */
				pageCount = Integer.parseInt(jsonObject16
						.getString("pagesCount"));
				if (pageCount == 0) {
					showCenterToast("目前活动中无砍价商品，敬请期待！");
				} else {
					JSONArray jsonArray16 = jsonObject16
							.getJSONArray("product");
					for (int i = 0; i < jsonArray16.length(); i++) {
						JSONObject jsonObject17 = jsonArray16
								.getJSONObject(i);
						Product product = new Product();
						product.setIcon(jsonObject17.getString("icon"));
						product.setMemberPrice(jsonObject17
								.getString("marketPrice"));
						product.setActId(jsonObject17.getString("activeId"));

						product.setEndtime(jsonObject17.getString("endAt"));
						product.setCost(jsonObject17.getString("registPoint"));
						product.setApplynum(jsonObject17.getString("memberCount"));
						product.setActName(jsonObject17.getString("title"));
						productList.add(product);

					}

					bargainAdapter = new BargainListAdapter(
							activityContext, productList);
					listView.setAdapter(bargainAdapter);

					if (pageIndex < pageCount) {
						loadMoreLayout.setVisibility(View.VISIBLE);
						loadMoreLayout
								.setOnClickListener(new ShopPageNextListener(this));
					} else {
						showCenterToast("数据加载完毕！");
						loadMoreLayout.setVisibility(View.GONE);
					}
				}

			} else {
				showCenterToast(jsonObject.getString("remsg"));
			}
			break;

		/** 特卖会 */
		case 8:

			// Special-sale list reply, which keeps buyEp, memberPrice and marketPrice and gives
			// SpecialAdapter the flags 1 and 1.
			loadMoreLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);
			
			if(popupWindow != null && popupWindow.isShowing()){
				popupWindow.dismiss();
			}

			if (remsg.equals("1")) {
				productList.clear();
				shopProducts.clear();
				JSONObject jsonObject18 = jsonObject.getJSONObject("datalist");
				/** 获取总页数 */
				pageCount = Integer.parseInt(jsonObject18
						.getString("pagesCount"));
				if (pageCount == 0) {
					showCenterToast("目前活动中无特卖汇商品，敬请期待！");

				} else {
					JSONArray jsonArray18 = jsonObject18
							.getJSONArray("product");
					for (int i = 0; i < jsonArray18.length(); i++) {
						JSONObject jsonObject19 = jsonArray18
								.getJSONObject(i);
						Product product = new Product();
						product.setIcon(jsonObject19.getString("icon"));
						product.setActId(jsonObject19.getString("activeId"));
						product.setEndtime(jsonObject19.getString("endAt"));
						product.setBuyEp(jsonObject19.getString("buyEp"));
						product.setMemberPrice(jsonObject19
								.getString("memberPrice"));
						product.setMarketPrice(jsonObject19
								.getString("marketPrice"));
						
						product.setActName(jsonObject19.getString("title"));
						productList.add(product);

					}

					specialAdapter = new SpecialAdapter(activityContext, productList, 1, 1);

					listView.setAdapter(specialAdapter);

					if (pageIndex < pageCount) {
						loadMoreLayout.setVisibility(View.VISIBLE);
						loadMoreLayout
								.setOnClickListener(new ShopPageNextAltListener(this));
					} else {
						showCenterToast("数据加载完毕！");
						loadMoreLayout.setVisibility(View.GONE);
					}
				}

			} else {
				showCenterToast(jsonObject.getString("remsg"));
			}

			break;
		case 10:
			// Favorite toggle reply. The icon follows remsg, and the server message is shown in
			// both cases.
			if (remsg.equals("1")) {
				collectCheck.setBackgroundResource(R.drawable.collect);
				showToast(jsonObject.getString("remsg"));
			} else {
				collectCheck.setBackgroundResource(R.drawable.uncollect);
				showToast(jsonObject.getString("remsg"));
			}

			break;

		/** 分类 */

		case 11:// 按小分类排序

			// Sub-category grid reply. It appends to shopProducts without clearing and only
			// notifies brandAdapter, so a grid reply of code 2 or 3 must already have created that
			// adapter on this same list.
			gridView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			loadMoreLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);

			if(activeType == 1&&(popupWindow != null && popupWindow.isShowing())){
				popupWindow.dismiss();
			}
			if (remsg.equals("1")) {
				JSONObject jsonObject8 = jsonObject.getJSONObject("datalist");
				/** 获取总页数 */
				pageCount = Integer.parseInt(jsonObject8
						.getString("pagesCount"));

				JSONArray jsonArray8 = null;
				if (pageCount != 0) {
					jsonArray8 = jsonObject8.getJSONArray("product");
					for (int i = 0; i < jsonArray8.length(); i++) {
						JSONObject jsonObject9 = jsonArray8
								.getJSONObject(i);
						BrandShoplist brandShoplist = new BrandShoplist();
						brandShoplist.setIcon(jsonObject9.getString("icon"));
						brandShoplist.setMarketPrice(jsonObject9
								.getString("marketPrice"));
						brandShoplist.setMemberPrice(jsonObject9
								.getString("memberPrice"));
						brandShoplist.setPoint(jsonObject9.getString("point"));
						brandShoplist.setProductId(jsonObject9
								.getString("productId"));
						brandShoplist.setTitle(jsonObject9.getString("title"));

						shopProducts.add(brandShoplist);

					}
					brandAdapter.notifyDataSetChanged();
					gridView.setOnItemClickListener(new ShopBrandItemClickListener(this));

					if (pageIndex < pageCount) {
						if (shopProducts.size() < 3) {
							loadMoreLayout.setVisibility(View.GONE);
						} else {
							loadMoreLayout.setVisibility(View.VISIBLE);
						}

						loadMoreLayout
								.setOnClickListener(new ShopSortPageNextListener(this));
					} else {
						showCenterToast("数据加载完毕！");
						loadMoreLayout.setVisibility(View.GONE);
					}
				} else {

					if (activeType == 1) {
						showShortToast("目前该分类无内容，敬请等待！");
					} else {
						showShortToast("目前该店铺内容为空！");
					}
				}

			} else {
				showCenterToast(jsonObject.getString("remsg"));
			}
			dismissProgress();

			break;

		case 12:// 最新排序
			// Newest-sort reply. It appends to the existing grid list in the same way as case 11,
			// and notifies the adapter built earlier.
			loadMoreLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			loadMoreLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);
			if (remsg.equals("1")) {
				JSONObject jsonObject8 = jsonObject.getJSONObject("datalist");
				/** 获取总页数 */
				pageCount = Integer.parseInt(jsonObject8
						.getString("pagesCount"));

				if (pageCount == 0) {
					showCenterToast("目前无上架最新商品，敬请等待！");

				} else {
					JSONArray jsonArray8 = jsonObject8
							.getJSONArray("product");
					for (int i = 0; i < jsonArray8.length(); i++) {
						JSONObject jsonObject9 = jsonArray8
								.getJSONObject(i);
						BrandShoplist brandShoplist = new BrandShoplist();
						brandShoplist.setIcon(jsonObject9.getString("icon"));
						brandShoplist.setMemberPrice(jsonObject9
								.getString("memberPrice"));

						brandShoplist.setPoint(jsonObject9.getString("point"));
						brandShoplist.setProductId(jsonObject9
								.getString("productId"));
						brandShoplist.setTitle(jsonObject9.getString("title"));
						shopProducts.add(brandShoplist);

					}
					brandAdapter.notifyDataSetChanged();
					gridView.setOnItemClickListener(new ShopBrandListItemListener(this));

					if (pageIndex < pageCount) {
						if (shopProducts.size() < 3) {
							loadMoreLayout.setVisibility(View.GONE);
						} else {
							loadMoreLayout.setVisibility(View.VISIBLE);
						}
						loadMoreLayout
								.setOnClickListener(new ShopPriceSortNextListener(this));
					} else {
						showCenterToast("数据加载完毕！");
						loadMoreLayout.setVisibility(View.GONE);
					}
				}

			} else {

				showCenterToast(jsonObject.getString("remsg"));
			}

			break;

		// Codes with no branch are ignored.
		default:
			break;
		}

	}
	
	@Override
	public void onReady() {
		
	}

	@Override
	public void onRefresh() {
		
	}

	@Override
	public void onLoadMore() {
		
	}

	@Override
	public void onBack() {
		// Closes this screen when the title bar reports a back action.
		finish();
	}
	
	
	//品牌活动弹出
	public void initDialogPopup() {

		// Builds the activity-type popup and stores it in popupWindow. Showing it is left to the
		// caller. Each of the five rows gets its own click listener, and those listeners refer
		// back to this activity.
		System.out.println("initmpopupwindowView");

		View contentView = getLayoutInflater().inflate(
				R.layout.branddialogact_list, null, false);
		
		// MATCH_PARENT in both directions lets the popup cover the whole window.
		popupWindow = new PopupWindow(contentView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		
		// 自定义动画
		popupWindow.setAnimationStyle(R.style.AnimationFade);
		// 设置点击其他地方使它消失
		popupWindow.setOutsideTouchable(true);
		// Focus, outside touch and the background drawable set just below together let a tap
		// outside or the back key close the popup, which on older platform versions requires a
		// background.
		popupWindow.setFocusable(true);
		// 刷新状态
		popupWindow.update();
		// 设置背景
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		RelativeLayout dialog_Redemption = (RelativeLayout) contentView
				.findViewById(R.id.dialog_Redemption);
		RelativeLayout dialog_Free = (RelativeLayout) contentView
				.findViewById(R.id.dialog_Free);
		RelativeLayout dialog_Snatch = (RelativeLayout) contentView
				.findViewById(R.id.dialog_Snatch);
		RelativeLayout dialog_Bargain = (RelativeLayout) contentView
				.findViewById(R.id.dialog_Bargain);

		RelativeLayout dialog_Special = (RelativeLayout) contentView
				.findViewById(R.id.dialog_Special);
		//积分换领
		dialog_Redemption.setOnClickListener(new ShopSortResetListener(this));
		//0元换领
		dialog_Free.setOnClickListener(new ShopFreeListClickListener(this));
		//夺宝奇兵
		dialog_Snatch.setOnClickListener(new ShopSnatchListClickListener(this));
		//积分砍价
		dialog_Bargain.setOnClickListener(new ShopBargainListClickListener(this));
		//特卖会
		dialog_Special.setOnClickListener(new ShopSpecialListClickListener(this));
	}


	/** 品牌 更多分类弹出 */
	public void initClassifyPopup() {

		// Builds the category popup, binds its two columns, and requests the category tree (code
		// 9). The reply handler fills both columns, so the list fields have to be assigned before
		// that request is sent.
		System.out.println("initmpopupwindowView2");

		View contentView = getLayoutInflater().inflate(
				R.layout.activity_shopclassify, null, false);
		
		popupWindow = new PopupWindow(contentView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		
		// 自定义动画
		popupWindow.setAnimationStyle(R.style.AnimationFade);
		// 设置点击其他地方使它消失
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		// 刷新状态
		popupWindow.update();
		// 设置背景
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		classifyList = (DhListView_Linkage) contentView
				.findViewById(R.id.brandshop_listView);
		// Column widths of 240 and 400 add up to the 640 used for the header banner's width.
		classifyList.getLayoutParams().width = DisplayUtil
				.scaleForWidth(application, 240);

		subClassifyList = (DhListView_Linkage) contentView
				.findViewById(R.id.brandshop_subListView);
		subClassifyList.getLayoutParams().width = DisplayUtil
				.scaleForWidth(application, 400);

		// This progress is dismissed by the code 9 reply handler, on both its success and failure
		// paths.
		showProgress("请稍等，正在加载数据...");
		System.out.println(" shopid222 "+" :"+shopId);
		request(ApiUrls.shopCategoryUrl, 1, 9, shopId);
		
		
		//一级分类点击监听
		classifyList.setOnItemClickListener(new BrandSortItemClickListener(this));
		
		
		//二级分类点击监听
		subClassifyList.setOnItemClickListener(new BrandSubItemClickListener(this));
	}
	
}

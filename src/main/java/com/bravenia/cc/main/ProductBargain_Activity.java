/*
 * Displays a product bargaining page for the activity whose id arrives in the intent, and lets the
 * user register, place bids and open related screens. Each onStart sends a chain of requests, and
 * each reply in onResponse issues the next request, picked by an integer method code. The chain is
 * product info, then prices, then login and registration status, then either the bid history or
 * the cart count, then favorite status, and finally fillData binds the views. The handlers share
 * state through the product, screenshots, signStatus, listMode and signedFlag fields. fillData
 * depends on product having been parsed first.
 */
package com.bravenia.cc.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravenia.app.DHActivity;
import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.adapter.BiddingHistoryAdapter;
import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.common.Base64Encoder;
import com.bravenia.cc.entity.Product;
import com.bravenia.cc.util.BadgeView;
import com.bravenia.cc.view.Banner_Dh;
import com.bravenia.cc.view.Item_Dh;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own Context; the context field aliases this and is used to build adapters,
 * intents and toasts.
 */
public class ProductBargain_Activity extends DHActivity {
	private int screenWidth;

	/**
	 * Assigned during construction, so it is this activity before any lifecycle method runs.
	 */
	Context context = this;
	private LinearLayout cartLayout;
	private ImageView cartIcon;
	private BadgeView cartBadge;
	
	private ImageView returnBackButton;
	private RelativeLayout collectLayout;
	private Banner_Dh banner;
	private TextView titleText;
	private CheckBox collectCheck;
	private RelativeLayout bargainOneLayout;
	private TextView marketPriceText;
	private RelativeLayout bargainTwoLayout;
	private TextView participationText;
	private TextView cityText;
	private RelativeLayout bargainThreeLayout;
	private TextView deadlineText;
	private TextView postageText;
	private RelativeLayout bargainFourLayout;
	/**
	 * Package-visible, unlike most views here, so code outside this class in the package can
	 * update the remaining-time text.
	 */
	TextView endTimeText;

	/** 报名或出价 */
	private RelativeLayout signLayout;
	private Button signButton;
	private TextView signPointsText;
	private RelativeLayout offerLayout;

	private RelativeLayout offerRelLayout;
	/**
	 * Package-visible so the bid entry text can be read by code outside this class in the package.
	 */
	AutoCompleteTextView offerEdit;
	private Button offerButton;

	private TextView offerText;
	
	/**出价记录*/
	private ListView historyList;
	private Button historyMoreButton;
	/** 店铺 */
	private RelativeLayout shopLayout;
	private ImageView productImage;
	private TextView shopNameText;
	private Button shopButton;

	/** 详情 */
	private Item_Dh paramItem;
	private Item_Dh detailItem;
	private Item_Dh rulesItem;
	private Item_Dh appraiseItem;
	private String[] screenshots;
	/**
	 * Holds the "productParam" entries from the info reply; it becomes the single entry {"0"} when
	 * that field is JSON null.
	 */
	String[] productParams;
	/**
	 * Replaced with a fresh Product on every info reply, so earlier prices, props and registration
	 * data are dropped each time onStart reloads.
	 */
	Product product;

	/**
	 * The "id" intent extra; it is used as the argument or as part of the path in the info, price,
	 * bidding-list and favorite requests.
	 */
	String activityId;
	private DHApplication app;

	/**
	 * Stays "0" until a cart-count reply succeeds; fillData shows this value on the cart badge.
	 */
	private String cartCount = "0";
	private BiddingHistoryAdapter historyAdapter;
	/**
	 * Reused across replies: case 5 clears it before refilling, so the adapter and the launched
	 * intent only ever see the latest page.
	 */
	private List bidList;
	/**
	 * Parsed from the "point" string of the points reply and compared with the registration point
	 * cost before a bid is sent.
	 */
	private double memberPoints;
	/**
	 * Raw data value of the login-status reply; "-2" selects the registration layout at once and
	 * also makes a later successful submission count as a registration.
	 */
	String signStatus = "";
	/**
	 * Updated from "pagesCount" on every successful bid-history reply; it stays "1" until then.
	 */
	private String pageCount = "1";
	private ProductBargainCountDownTimer countDownTimer;
	/**
	 * "0" means the short history view (at most four rows inline); any other value makes the next
	 * history reply load every row and open the full offer screen.
	 */
	String listMode = "0";
	/**
	 * When true, a successful submission in case 7 is treated as a registration even if signStatus
	 * is not "-2"; that branch resets it to false.
	 */
	boolean signedFlag = false;

	/**
	 * The "id" extra is read before initViews, and no request starts here, because onStart fires
	 * the first request.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_product_bargain);
		app = (DHApplication)getApplicationContext();
		activityId = getIntent().getStringExtra("id");
		initViews();
		// 获取屏幕像素
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Must be set before fillData runs, because fillData converts it to dp for the banner's
		// height argument.
		screenWidth = dm.widthPixels;
	}

	/**
	 * Resets listMode and refetches the whole chain every time the page becomes visible, so
	 * returning from another screen refreshes prices, status and history.
	 */
	@Override
	protected void onStart() {
		listMode = "0";
		request(ApiUrls.mKanJiaInfoUrl, 1, 0, activityId);
		banner.startAutoScroll();
		super.onStart();
	}

	/**
	 * Stops the banner's auto scroll, which onStart restarted, so it does not scroll while the
	 * page is hidden.
	 */
	@Override
	protected void onStop() {
		banner.stopAutoScroll();
		super.onStop();
	}

	/**
	 * Cancels the countdown so it cannot keep ticking and updating views after the activity is
	 * gone.
	 */
	@Override
	protected void onDestroy() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}

	/**
	 * Looks up every view, sizes them with DisplayUtil.scaleForWidth from fixed design values, and
	 * wires only the back button; fillData binds the other listeners once data has arrived.
	 */
	public void initViews() {
		// Created here so the first bid-history reply can clear and fill it without a null check.
		bidList = new ArrayList();
		// 返回
		returnBackButton = (ImageView) findViewById(R.id.return_back);
		RelativeLayout.LayoutParams params_returnBackButton = (RelativeLayout.LayoutParams) returnBackButton.getLayoutParams();
		params_returnBackButton.setMargins(DisplayUtil.scaleForWidth(app, 25),
				DisplayUtil.scaleForWidth(app, 5), DisplayUtil.scaleForWidth(app, 10), DisplayUtil.scaleForWidth(app, 5));
        params_returnBackButton.width = DisplayUtil.scaleForWidth(app, 87);
        params_returnBackButton.height = DisplayUtil.scaleForWidth(app, 35);
		// 购物车
		cartLayout = (LinearLayout)findViewById(R.id.pro_shopcart);
		cartIcon = (ImageView) findViewById(R.id.shopping_cart);
		// The badge is attached to the cart icon and shown at once with no text; fillData later
		// sets it to cartCount.
		cartBadge = new BadgeView(this,cartIcon);
		cartBadge.setTextSize(10);
		cartBadge.setTextColor(Color.WHITE);
		cartBadge.setBadgePosition(2);
		cartBadge.setBadgeBackgroundColor(Color.RED);
		cartBadge.setBadgeMargin(20, 5);
		cartBadge.show();
		// 头部轮播图片
		banner = (Banner_Dh) findViewById(R.id.integrallayout_pager);
		int bannerHeight = (int) (int)DisplayUtil.scaleForWidth(app, 640);
		ViewGroup.LayoutParams params_banner = banner.getLayoutParams();
		params_banner.height = bannerHeight;

		// 收藏
		collectLayout = (RelativeLayout) findViewById(R.id.pro_title_collect);
		// Alpha 150 on the 0–255 scale leaves the title bar background partly see-through over the
		// banner.
		collectLayout.getBackground().setAlpha(150);// 透明度(0~255)
		titleText = (TextView) findViewById(R.id.pro_title);
		collectCheck = (CheckBox) findViewById(R.id.Check_collect);
		ViewGroup.LayoutParams params_collect = collectCheck.getLayoutParams();
		params_collect.width = params_collect.height = (int)DisplayUtil.scaleForWidth(app,52);

		// 砍价1
		bargainOneLayout = (RelativeLayout) findViewById(R.id.bargaining_one_rl);
		bargainOneLayout.getLayoutParams().height = (int)DisplayUtil.scaleForWidth(app, 90);
		marketPriceText = (TextView) findViewById(R.id.bargaining_market_price);
		// 砍价2
		bargainTwoLayout = (RelativeLayout) findViewById(R.id.bargaining_two);
		bargainTwoLayout.getLayoutParams().height = (int)DisplayUtil.scaleForWidth(app, 90);
		participationText = (TextView) findViewById(R.id.bargaining_participation);
		cityText = (TextView) findViewById(R.id.bargaining_city);
		RelativeLayout.LayoutParams params_city = (RelativeLayout.LayoutParams) cityText
				.getLayoutParams();
		params_city.rightMargin = DisplayUtil.scaleForWidth(app, 30);
		cityText.setLayoutParams(params_city);
		// 砍价3
		bargainThreeLayout = (RelativeLayout) findViewById(R.id.bargaining_three);
		bargainThreeLayout.getLayoutParams().height = (int)DisplayUtil.scaleForWidth(app, 90);
		deadlineText = (TextView) findViewById(R.id.bargaining_consumercode_deadline);
		postageText = (TextView) findViewById(R.id.bargaining_postage);
		// 砍价4
		bargainFourLayout = (RelativeLayout) findViewById(R.id.bargaining_four);
		bargainFourLayout.getLayoutParams().height = (int)DisplayUtil.scaleForWidth(app, 90);
		endTimeText = (TextView) findViewById(R.id.bargaining_end_time);
		// 即时报名
		signLayout = (RelativeLayout) findViewById(R.id.baoming_rl);
		LinearLayout.LayoutParams params_signLayout = (LinearLayout.LayoutParams) signLayout
				.getLayoutParams();
		params_signLayout.width = (int)DisplayUtil.scaleForWidth(app, 640);
		params_signLayout.height = (int)DisplayUtil.scaleForWidth(app, 142);
		signLayout.setLayoutParams(params_signLayout);
		signButton = (Button) findViewById(R.id.bargaining_signBtn);
		RelativeLayout.LayoutParams params_signButton = (RelativeLayout.LayoutParams) signButton.getLayoutParams();
		// The width passes app.getScreenWidth() minus 40 through the same scaling as the other
		// design values.
		params_signButton.width = (int)DisplayUtil.scaleForWidth(app, app.getScreenWidth()-40);
		params_signButton.height = DisplayUtil.scaleForWidth(app, 70);
		params_signButton.setMargins((int)DisplayUtil.scaleForWidth(app, 22), (int)DisplayUtil.scaleForWidth(app, 20), 
				(int)DisplayUtil.scaleForWidth(app, 22), (int)DisplayUtil.scaleForWidth(app, 5));
		signButton.setLayoutParams(params_signButton);
		signPointsText = (TextView) findViewById(R.id.bargaining_signjifen);
		// 出价
		offerLayout = (RelativeLayout) findViewById(R.id.bargaining_offer_rl);
		LinearLayout.LayoutParams params_offerLayout = (LinearLayout.LayoutParams) offerLayout.getLayoutParams();
		params_offerLayout.width = (int)DisplayUtil.scaleForWidth(app, 640);
		params_offerLayout.height = (int)DisplayUtil.scaleForWidth(app, 370);
		offerLayout.setLayoutParams(params_offerLayout);
		offerRelLayout = (RelativeLayout) findViewById(R.id.bargaining_offerRel);
		RelativeLayout.LayoutParams params_offerRelLayout = (RelativeLayout.LayoutParams) offerRelLayout
				.getLayoutParams();
		 params_offerRelLayout.setMargins(0, DisplayUtil.scaleForWidth(app, 15), DisplayUtil.scaleForWidth(app, 18), DisplayUtil.scaleForWidth(app,10));
		offerRelLayout.setLayoutParams(params_offerRelLayout);
		offerEdit = (AutoCompleteTextView) findViewById(R.id.bargaining_offerEdit);
		offerEdit.getLayoutParams().width = (int)DisplayUtil.scaleForWidth(app, 380);
		offerEdit.getLayoutParams().height = (int)DisplayUtil.scaleForWidth(app, 70);
		offerButton = (Button) findViewById(R.id.bargaining_offerBtn);
		offerButton.getLayoutParams().width = (int)DisplayUtil.scaleForWidth(app, 220);
		offerButton.getLayoutParams().height = (int)DisplayUtil.scaleForWidth(app, 70);
		offerText = (TextView) findViewById(R.id.bargaining_offerText);
		
		//出价记录
		historyList = (ListView) findViewById(R.id.history_biddings);
		historyMoreButton = (Button) findViewById(R.id.history_more);
		RelativeLayout.LayoutParams params_more = (RelativeLayout.LayoutParams) historyMoreButton.getLayoutParams();
		params_more.width = (int)DisplayUtil.scaleForWidth(app,188);
		params_more.height = (int)DisplayUtil.scaleForWidth(app,40);
		params_more.setMargins(0, DisplayUtil.scaleForWidth(app,20), 0, DisplayUtil.scaleForWidth(app,15));
		historyMoreButton.setLayoutParams(params_more);
		
		// 店铺
		shopLayout = (RelativeLayout) findViewById(R.id.bargaining_shop);
		shopLayout.getLayoutParams().height = (int)DisplayUtil.scaleForWidth(app, 110);
		productImage = (ImageView) findViewById(R.id.bargaining_image);
		// The chained assignment gives the shop image the same scaled value for width and height,
		// so it is square.
		productImage.getLayoutParams().width = productImage.getLayoutParams().height = (int)DisplayUtil.scaleForWidth(app, 70);
		shopNameText = (TextView) findViewById(R.id.bargaining_shoplist);
		shopButton = (Button) findViewById(R.id.bargaining_shopbtn);
		// 参数
		paramItem = (Item_Dh) findViewById(R.id.bargaining_parameters);
		paramItem.setBackC(R.color.white);
		paramItem.setView(R.string.product_param);
		// 详情
		detailItem = (Item_Dh) findViewById(R.id.bargaining_detail);
		detailItem.setBackC(R.color.white);
		detailItem.setView(R.string.product_detail);
		// rules
		rulesItem = (Item_Dh) findViewById(R.id.bargaining_rules);
		rulesItem.setBackC(R.color.white);
		rulesItem.setView(R.string.product_bargainRules);
		// 评论
		appraiseItem = (Item_Dh) findViewById(R.id.bargaining_BuyApprase);
		appraiseItem.setBackC(R.color.white);
		appraiseItem.setView(R.string.product_buyersevaluation);

		// -----返回
		returnBackButton.setOnClickListener(new ProductBargainFinishClickListener(this));
	}
	
	/**
	 * Sizes the list to the sum of its rows, so it lays out at full content height and does not
	 * scroll by itself. Each row comes from the adapter and is measured with a zero spec, which is
	 * UNSPECIFIED with size 0, and the heights are added. Then count minus one divider heights are
	 * added. Example: four rows of 60px and a 2px divider give 240 + 6 = 246. Nothing changes when
	 * the adapter is null.
	 */
	public void setListHeight(ListView listView) { 
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null) { 
			int totalHeight = 0; 
			for (int i = 0; i < listAdapter.getCount(); i++) { 
				View listItem = listAdapter.getView(i, null, listView);
				listItem.measure(0, 0); 
				totalHeight += listItem.getMeasuredHeight(); 
			} 
			ViewGroup.LayoutParams params = historyList.getLayoutParams();
			params.height = totalHeight+ (historyList.getDividerHeight() * (historyList.getCount() - 1));
			listView.setLayoutParams(params); 
		} 
	}

	/**
	 * Dispatches on the method code given when the matching request was sent; data carries the
	 * status string, and "1" is treated as success by the cases that check it.
	 */
	@Override
	public void onResponse(JSONObject jr, String data, int method)
			throws JSONException {
		switch (method) {
			case 0: // 商品信息
				JSONObject datalist = jr.getJSONObject("datalist");
				product = new Product();
				product.setBuyEp(datalist.getString("buyEp"));
				product.setArea(datalist.getString("cityName"));
				product.setContent(datalist.getString("content"));
				product.setEndAt(datalist.getString("endAt"));
				product.setExpiry(datalist.getString("expiry"));
				product.setModuleId(datalist.getString("faremoduleid"));
				product.setFareType(datalist.getString("faretype"));
				product.setIsapply(datalist.getString("isregist"));
				product.setMarketPrice(datalist.getString("marketPrice"));
				product.setMemberPrice(datalist.getString("memberPrice"));
				product.setApplynum(datalist.getString("membercount"));
				// A JSON null parameter list becomes the single placeholder "0" instead of an
				// empty array.
				if(datalist.isNull("productParam")){
					productParams = new String[]{"0"};
				}else{
					JSONArray JsonArrayParam = datalist.getJSONArray("productParam");
					productParams = new String[JsonArrayParam.length()];
					for (int i = 0; i < JsonArrayParam.length(); i++) {
						productParams[i] = JsonArrayParam.getString(i);
					}
				}
				product.setCommentType(datalist.getString("productType"));
				product.setRegistep(datalist.getString("registPoint"));
				product.setSales(datalist.getString("sales"));
				// An empty screenshot string yields no images; otherwise the first screenshot URL
				// also becomes the product icon.
				if(datalist.getString("screenshot").equals("")||datalist.isNull("screenshot")){
					screenshots = new String[0];
				}else{
					JSONArray JsonArray = datalist.getJSONArray("screenshot");
					screenshots = new String[JsonArray.length()];
					for (int i = 0; i < JsonArray.length(); i++) {
						screenshots[i] = JsonArray.getString(i);
					}
				}
				if (screenshots.length > 0) {
					product.setIcon(screenshots[0]);
				}
				product.setShopId(datalist.getString("shopId"));
				product.setShopname(datalist.getString("shopName"));
				product.setShopType(datalist.getString("shopType"));
				product.setShopLogo(datalist.getString("shoplogo"));
				product.setName(datalist.getString("title"));
				
				// Price data is fetched only after the info is parsed, because case 1 writes into
				// this new product object.
				request(ApiUrls.kanjiaPriceUrl, 1, 1,
						activityId);
				break;
			case 1: // 价格
				if (data.equals("1")) {
					JSONObject datalist1 = jr.getJSONObject("datalist");
					// Removes every backslash from the prices string, so an escaped quote such as
					// \" becomes a plain quote before it is stored.
					String prices = datalist1.getString("prices").replace("\\", "");
					product.setProps(datalist1.getString("props"));
					product.setPrices(prices);
				}
				
				// Login status is requested whether or not the price reply succeeded, so the chain
				// always continues.
				request(ApiUrls.checkLoginUrl, 1, 2);
				break;
			case 2: // 登录及报名状态
				signStatus = data;
				// On "-2" the page shows the registration layout and calls fillData straight away,
				// skipping the cart, favorite and history requests.
				if(signStatus.equals("-2")){
					signLayout.setVisibility(View.VISIBLE);
					offerLayout.setVisibility(View.GONE);
					signPointsText.setText("*报名将扣除"+product.getRegistep()+"个积分");
					fillData();
				}else{
					System.out.println("product.getIsapply() :  "+product.getIsapply());
					// An "isregist" value of "0" keeps the registration layout and goes on through
					// the cart count. Any other value shows the bid layout and loads page 1 of the
					// history first.
					if(product.getIsapply().equals("0")){
						signPointsText.setText("*报名将扣除"+product.getRegistep()+"个积分");
						signLayout.setVisibility(View.VISIBLE);
						offerLayout.setVisibility(View.GONE);
						request(ApiUrls.cartCountsUrl, 1, 3);
					}else{
						offerLayout.setVisibility(View.VISIBLE);
						signLayout.setVisibility(View.GONE);
						request(ApiUrls.biddingListUrl, 1, 5, "2/"+activityId+"/1");
					}
				}
				break;
			case 3: // 购物车商品个数
				// When this fails, only a toast is shown; cartCount keeps its old value and the
				// chain still moves on to the favorite check.
				if(data.equals("1")){
					cartCount = jr.getString("datalist");
				}else{
					showCenterToast(jr.getString("remsg"));
				}
				request(ApiUrls.favoriteIsExistUrl, 1,
						4, "5/"+activityId);
				break;
			case 4: // 收藏状态
				// The checkbox background is swapped directly rather than its checked state; a
				// successful reply shows the collected drawable.
				if (data.equals("1")) {
					collectCheck.setBackgroundResource(R.drawable.collect);
				} else {
					collectCheck.setBackgroundResource(R.drawable.uncollect);
				}
				// End of the normal chain: fillData runs here, after product, prices, cart count
				// and favorite state are all set.
				fillData();
				break;
			case 5: // 出价记录
				if (data.equals("1")) {
					bidList.clear();
					JSONObject Jobject3 = jr.getJSONObject("datalist");
					JSONArray mJsonArray = Jobject3.getJSONArray("bidding");
					pageCount = Jobject3.getString("pagesCount");
					// Short mode takes at most the first four bids for the inline list. Example:
					// six bids show four rows, two bids show two. An empty array counts as null at
					// index 0 and only shows a toast.
					if(listMode.equals("0")){
						if(!mJsonArray.isNull(0)){
							for (int i = 0; i < 4; i++) {
								if(i<mJsonArray.length()){
									JSONObject job = (JSONObject) mJsonArray.get(i);
									Product product = new Product();
									product.setBuyprice(job.getString("buyprice"));
									product.setBuytime(job.getString("buytime"));
									bidList.add(product);
								}
							}
							historyAdapter = new BiddingHistoryAdapter(context, bidList);
							historyList.setAdapter(historyAdapter);
							setListHeight(historyList);
						}else{
							showCenterToast("目前您没有出价，请出价！");
						}
						// After history loads, the chain goes on to the cart count and favorite
						// requests, so fillData runs again through case 4.
						request(ApiUrls.cartCountsUrl, 1, 3);
					}else{
						// Full mode copies every bid. A non-empty list resets listMode to "0" and
						// passes the list to PruductOfferInfo as a parcelable array list extra.
						for (int i = 0; i < mJsonArray.length(); i++) {
							JSONObject job = (JSONObject) mJsonArray.get(i);
							Product product = new Product();
							product.setBuyprice(job.getString("buyprice"));
							product.setBuytime(job.getString("buytime"));
							System.out.println("buyprice"+ job.getString("buyprice"));
							bidList.add(product);
						}
						if(bidList.size()==0){
							showShortToast("该用户目前还没出过价，请出价！");
						}else{
							listMode = "0";
							Intent intent = new Intent(context, PruductOfferInfo.class);
							intent.putParcelableArrayListExtra("productlist",
									(ArrayList<? extends Parcelable>) bidList);
							startActivity(intent);
						}
					}
				} else {// 获取列表异常
					showCenterToast(jr.getString("remsg"));
				}
				break;
			case 6: // 会员积分
            	if (data.equals("1")) { //会员积分查询成功
            		memberPoints = Double.valueOf(jr.getJSONObject("datalist").getString("point"));
            		// Bidding needs a positive point balance no lower than the registration point
            		// cost. Example: 12.5 points against a cost of "10" submits the bid, while 8
            		// points shows the shortage toast.
            		if (memberPoints==0 || memberPoints<Double.parseDouble(product.getRegistep())) {
            			showCenterToast("您的积分不足，不能出价！");
            		} else {
            			// 积分足够时提交出价
						request(ApiUrls.activityParticipationUrl, 2,
								7, encodeBidParams("3", pointValue));
            		}
            	} else { //获取失败
            		showCenterToast("会员积分查询失败！");
            	}
				break;
			case 7: // 提交出价或报名
				// The registration branch runs when signStatus is "-2" or signedFlag is set. It
				// swaps the registration layout for the bid layout before reloading page 1 of the
				// history.
				if (data.equals("1")) {
					if (!signStatus.equals("-2") && !signedFlag) {
						showCustomToast("出价成功");
					}else{
						showCustomToast("√报名成功，扣除 "+product.getRegistep()+" 个积分");
						signedFlag = false;
						signLayout.setVisibility(View.GONE);
						offerLayout.setVisibility(View.VISIBLE);
					}
					// Reloading the history restarts the history, cart, favorite and fillData
					// chain, so counts and listeners refresh after each submission.
					request(ApiUrls.biddingListUrl, 1, 5, "2/"+activityId+"/1");
				} else {
					showCenterToast(jr.getString("remsg"));
				}
				break;
			// Same parsing as case 0, and the price follow-up also goes to kanjiaPriceUrl. Both
			// are answered by case 1.
			case 8: // 商品详细信息
				JSONObject datalist2 = jr.getJSONObject("datalist");
				// Like case 0, this replaces product with a fresh object, so values from earlier
				// replies are not kept.
				product = new Product();
				product.setBuyEp(datalist2.getString("buyEp"));
				product.setArea(datalist2.getString("cityName"));
				product.setContent(datalist2.getString("content"));
				product.setEndAt(datalist2.getString("endAt"));
				product.setExpiry(datalist2.getString("expiry"));
				product.setModuleId(datalist2.getString("faremoduleid"));
				product.setFareType(datalist2.getString("faretype"));
				product.setIsapply(datalist2.getString("isregist"));
				product.setMarketPrice(datalist2.getString("marketPrice"));
				product.setMemberPrice(datalist2.getString("memberPrice"));
				product.setApplynum(datalist2.getString("membercount"));
				if (datalist2.isNull("productParam")) {
					productParams = new String[] { "0"
					};
				} else {
					JSONArray JsonArrayParam = datalist2.getJSONArray("productParam");
					productParams = new String[JsonArrayParam.length()];
					for (int i = 0; i < JsonArrayParam.length(); i++) {
						productParams[i] = JsonArrayParam.getString(i);
					}
				}
				product.setCommentType(datalist2.getString("productType"));
				product.setRegistep(datalist2.getString("registPoint"));
				product.setSales(datalist2.getString("sales"));
				if (datalist2.getString("screenshot").equals("")
						|| datalist2.isNull("screenshot")) {
					screenshots = new String[0];
				} else {
					JSONArray JsonArray = datalist2.getJSONArray("screenshot");
					screenshots = new String[JsonArray.length()];
					for (int i = 0; i < JsonArray.length(); i++) {
						screenshots[i] = JsonArray.getString(i);
					}
				}
				if (screenshots.length > 0) {
					product.setIcon(screenshots[0]);
				}
				product.setShopId(datalist2.getString("shopId"));
				product.setShopname(datalist2.getString("shopName"));
				product.setShopType(datalist2.getString("shopType"));
				product.setShopLogo(datalist2.getString("shoplogo"));
				product.setName(datalist2.getString("title"));
				
				request(ApiUrls.kanjiaPriceUrl, 1, 1,
						activityId);
				break;

		}
	}
	
	/**
	 *编码出价数据
	 */
	public String encodeBidParams(String method, String bidPoint){
		// Returns null when building the JSON throws, so callers receive null instead of an
		// encoded string.
		String data = null;
		try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("activeId", activityId);
            // Sends the product's buyEp under the key memberPoint and its current price under
            // nowPoint, next to the market price and shop id.
            jsonObject.put("memberPoint", product.getBuyEp());
            jsonObject.put("nowPoint", product.getNowprice());
            jsonObject.put("marketprice", product.getMarketPrice());
            jsonObject.put("shopid", product.getShopId());
            jsonObject.put("point", bidPoint);
            // The method argument goes into "type"; case 6 passes "3" when it submits a bid.
            jsonObject.put("type", method);
            String str = jsonObject.toString();
            System.out.println(" str : " + str);
            // The JSON text is turned into bytes with the platform default charset, then
            // Base64-encoded and turned back into a String for the request body.
            byte[] temp = Base64Encoder.encode(str.getBytes());
            data = new String(temp);
            System.out.println(" data : " + data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
		return data;
	}

	/**
	 * Runs again after each bid or registration reload. Every call re-binds the listeners and
	 * replaces the countdown timer.
	 */
	public void fillData() {
		cartBadge.setText(cartCount);// 购物车商品个数
		// The banner receives the screenshot URLs, the fixed value 640 and the screen width in dp;
		// an empty array gives the banner no images.
		banner.setImages(screenshots, 640,
				DisplayUtil.pxToDp(context, screenWidth));
		cartLayout.setOnClickListener(new ProductBargainBuyClickListener(this));
		// 标题
		if (product.getName().equals(null) || product.getName().equals("")) {
			titleText.setText("");
		} else {
			titleText.setText(product.getName());
		}
		// 收藏or取消收藏
		collectCheck.setOnClickListener(new ProductBargainFavoriteClickListener(this));

		// 砍价1市场价
		DecimalFormat df = new DecimalFormat("##0.00");
		// The literal text "null" counts as missing, like an empty string, and shows zero instead
		// of failing to parse.
		if (product.getMarketPrice().equals("")
				|| product.getMarketPrice().equals("null")) {
			marketPriceText.setText("￥0.00");
		} else {
			marketPriceText.setText("￥"
					+ df.format(Float.parseFloat(product.getMarketPrice())));
		}

		// 砍价2参与人数 所在地
		if (product.getApplynum().equals("")
				|| product.getApplynum().equals("null")) {
			participationText.setText("0");
		} else {
			participationText.setText(product.getApplynum());
		}
		if (product.getArea().equals("") || product.getArea().equals("null")) {
			cityText.setText("所在地：xx");
		} else {
			cityText.setText("所在地：" + product.getArea());
		}
		// 砍价3 运费承担or消费码截止日期
		if (product.getCommentType().equals("0")) {
			if (product.getFareType().equals("1")) {// fareType为1时卖家承担运费
				deadlineText.setText("邮费：卖家承担");
			} else {
				deadlineText.setText("邮费：买家承担");
			}
		} else {
			// A non-numeric expiry throws NumberFormatException here, which is not a
			// JSONException, so onResponse's declared exception does not cover it.
			long timestamp = Long.parseLong(product.getExpiry());
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			String deadlineDate = formatter.format(new Date(
					timestamp * (long) 1000));
			deadlineText.setText("消费码截止日期：" + deadlineDate);
		}

		// 砍价4 剩余结束日期
		long endAt = Long.parseLong(product.getEndAt()) * 1000;
		long currenttime = System.currentTimeMillis();
		long timePeriod = endAt - currenttime;
		// The old timer is cancelled before the new one is made, so repeated fillData calls never
		// leave two countdowns writing to the end-time text.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		// Built with a 1000 ms interval, so the countdown is meant to tick once a second.
		countDownTimer = new ProductBargainCountDownTimer(this,
				timePeriod, 1000);
		countDownTimer.start();

		// 即时报名、出价的扣除积分，立即报名按钮
		offerText.setText("*每次出价将扣除" + product.getRegistep() + "个积分");
		signButton.setOnClickListener(new ProductBargainJoinClickListener(this));
		offerButton.setOnClickListener(new ProductBargainPriceClickListener(this));
		
		historyMoreButton.setOnClickListener(new ProductBargainTabClickListener(this));

		// 店铺
		ImageLoader.getInstance().displayImage(app.getImageBaseUrl()+product.getShopLogo(), productImage);
		shopNameText.setText(product.getShopname());
		shopButton.setOnClickListener(new ProductBargainShopClickListener(this));
		// 参数
		paramItem.setOnClickListener(new ProductBargainParamsClickListener(this));
		// 详情
		detailItem.setOnClickListener(new ProductBargainDetailClickListener(this));
		// rules
		rulesItem.setOnClickListener(new ProductBargainRulesClickListener(this));
		// 评论
		appraiseItem.setOnClickListener(new ProductBargainCommentClickListener(this));
	}
	/**
	 * Shows content in the custom item_toast layout at the center of the screen; case 7 uses it
	 * for the bid and registration success messages.
	 */
	private void showCustomToast(String content) {  
        // The cast works because context is this activity, and the layout is inflated with no
        // parent.
        LayoutInflater inflater1 =((Activity) context).getLayoutInflater();    
        View layout =inflater1.inflate(R.layout.item_toast,null );  
        TextView text1 = (TextView) layout.findViewById(R.id.toast_item);  
        text1.setText(content);  
         
        Toast toast = new Toast(context);  
        // The duration passed to Toast is the raw integer 600, not one of the Toast.LENGTH
        // constants.
        toast.setDuration(600);  
        toast.setGravity(Gravity.CENTER, 0, 0);  
        toast.setView(layout);  
        toast.show();
	}
	
	/**
	 * Case 6 sends this as the bid point when it submits; it holds whatever was last assigned
	 * before the points reply arrives.
	 */
	String pointValue;

}

/*
 * Shows the detail screen of a points-bidding product, then lets the user sign up, bid, favorite
 * it and reach related screens. onCreate reads the "id" extra and sizes the views, and every
 * onResume starts a chain of requests whose third argument matches a case of onResponse. Case 0
 * parses the detail, then 4 checks login, then 2 fills the bid history and/or 3 sets the cart
 * count, then 5 sets the favorite icon and calls bindProductData. The helper listeners and
 * countdown timer are built with this activity and share its fields, such as product, activityId,
 * signUpType and loadMoreFlag.
 */
package com.bravenia.cc.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.common.Base64Encoder;
import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.adapter.BiddingHistoryAdapter;
import com.bravenia.cc.entity.Product;
import com.bravenia.cc.listener.ActivityCallback;
import com.bravenia.cc.listener.ProductActionListener;
import com.bravenia.cc.util.BadgeView;
import com.bravenia.cc.util.CacheManager;
import com.bravenia.cc.view.Banner_Dh;
import com.bravenia.cc.view.Item_Dh;
import com.bravenia.cc.view.PurchaseDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 夺宝商品详情页面
 */
public class ProductSnatch_Activity extends DHActivity implements
		ProductActionListener, ActivityCallback {
	private ImageView backButton;
	private TextView titleText;
	private LinearLayout cartLayout;
	private ImageView cartImage;
	private BadgeView cartBadge;
	private CheckBox collectCheck;
	private Banner_Dh banner;
	private TextView openingPriceText;

	private TextView marketPriceText;
	private TextView biddingsText;

	private TextView locationText;
	private TextView salesText;
	private TextView postageText;

	/**
	 * Package-visible like signUpLayout, offerLayout, offerInput, product, activityId and the flag
	 * strings; the unimported helper classes built with this activity are in the same package and
	 * can reach them.
	 */
	TextView endTimeText;
	private ImageView shopImage;

	private TextView shopTitleText;
	private TextView shopButton;
	private TextView postageLabel;

	private Item_Dh paramsItem;
	private Item_Dh detailsItem;
	private Item_Dh offerInfoItem;
	private Item_Dh rulesItem;
	private Item_Dh appraiseItem;

	private RelativeLayout duobaoOneLayout;
	private RelativeLayout duobaoTwoLayout;
	private LinearLayout duobaoThreeLayout;
	private RelativeLayout duobaoFourLayout;
	private RelativeLayout duobaoFiveLayout;
	private RelativeLayout shopMessLayout;
	private RelativeLayout collectTitleLayout;
	private RelativeLayout pointsLayout;

	private LinearLayout messagesLayout;
	RelativeLayout signUpLayout;
	private Button signUpButton;
	private TextView signPointsText;
	RelativeLayout offerLayout;
	AutoCompleteTextView offerInput;
	private Button offerButton;
	private Button historyMoreButton;
	private ListView historyList;

	private BiddingHistoryAdapter historyAdapter;
	private JSONObject pendingJson = null;
	/**
	 * Filled by case 0 from "screenshot". It is an empty array when that key is null, and its
	 * first entry becomes the product icon.
	 */
	private String[] screenshots;// 图片链接数组
	/**
	 * Set to the single entry "0" when the response has a null productParam, so it is never left
	 * null once case 0 has run.
	 */
	String[] productParams;;// 商品参数
	/**
	 * Raw list of Product rows holding only buyprice and buytime. Case 2 clears it on each
	 * response, so every response replaces it rather than adding to it.
	 */
	private List biddingList;

	Product product;
	private PurchaseDialog loadingDialog;

	/**
	 * Holds the status of the login check. "-2" makes case 4 bind the page straight away, without
	 * the sign-up/offer setup.
	 */
	String statusCode = "";
	String activityId;
	Context activityContext = ProductSnatch_Activity.this;
	/**
	 * Chooses the success message when a result of "1" arrives in case 1 or 7: "1" gives the
	 * sign-up text with the cost, "4" gives the bid text.
	 */
	String signUpType = "1";
	/**
	 * Copied from "pagesCount" on each bid-history response.
	 */
	private String pageCount = "1";
	/**
	 * "0" makes case 2 show at most four bids inline. Any other value makes it take the whole
	 * page, open PruductOfferInfo, and reset the flag to "0".
	 */
	String loadMoreFlag = "0";

	/**
	 * Text for the cart badge. It stays "0" until a case 3 response succeeds, and keeps its last
	 * value when the chain skips case 3.
	 */
	private String cartCount = "0";

	private DHApplication application;
	private int screenWidth;
	/**
	 * Kept so a new bind or onDestroy can cancel the running countdown before another one is
	 * started.
	 */
	private ProductSnatchCountdownTimer countdownTimer;

	@Override
	public void onReady() {
	}

	/**
	 * Needs product to be set by case 0 first, because it reads five of its fields. Builds a JSON
	 * object from the activity id, those fields and the given point and type, passes its bytes
	 * through Base64Encoder.encode and returns the result as a String. Returns null if a
	 * JSONException is thrown.
	 */
	public String buildEncryptedPayload(String type, String point) {
		JSONObject jsonMyMess = new JSONObject();
		String param = null;
		try {
			jsonMyMess.put("activeId", activityId);
			jsonMyMess.put("memberPoint", product.getBuyEp());
			jsonMyMess.put("nowPoint", product.getNowprice());
			jsonMyMess.put("marketprice", product.getMarketPrice());
			jsonMyMess.put("shopid", product.getShopId());
			jsonMyMess.put("point", point);
			jsonMyMess.put("type", type);

			String str = jsonMyMess.toString();

			System.out.println(" str : " + str);
			// String.getBytes here uses the platform default charset.
			byte[] data = Base64Encoder.encode(str.getBytes());
			param = new String(data);
			System.out.println(" data : " + param);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return param;
	}

	@Override
	public void onProductLoaded(Product product, List images,
			JSONObject productJson) {
	}

	@Override
	public void onProductUpdated(Product product, List images,
			JSONObject productJson) {
	}

	/**
	 * Measures each adapter row with measure(0, 0), an unspecified spec, and sums the heights. It
	 * then adds one divider between each pair of rows and fixes that total as the list height, so
	 * every row shows at once. For example, three 60px rows with a 2px divider give 180 + 2×2 =
	 * 184. It does nothing when the list has no adapter.
	 */
	public void setListViewHeight(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();

		if (listAdapter != null) {
			int totalHeight = 0;

			for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
				View listItem = listAdapter.getView(i, null, listView);
				// 计算子项View 的宽高
				listItem.measure(0, 0);
				// 统计所有子项的总高度
				totalHeight += listItem.getMeasuredHeight();
			}

			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// listView.getDividerHeight()获取子项间分隔符占用的高度
			// params.height最后得到整个ListView完整显示需要的高度
			params.height = totalHeight
					+ (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
			listView.setLayoutParams(params);
		}
	}

	@Override
	public void onResponse(JSONObject json, String status, int index)
			throws JSONException {
		switch (index) {
		case 0:
			// Stores the raw detail response under activityId + "c" with the value 120, before any
			// parsing can throw.
			CacheManager.getInstance(activityContext).put(activityId + "c", json, 120);
			// 获取数据
			JSONObject proDetailMess = json.getJSONObject("datalist");
			// A fresh Product on every load, so each onResume rebuilds the page from the newest
			// server data.
			product = new Product();
			product.setShopId(proDetailMess.getString("shopId"));
			product.setShopname(proDetailMess.getString("shopName"));
			product.setShopType(proDetailMess.getString("shopType"));
			product.setShopLogo(proDetailMess.getString("shoplogo"));
			product.setActName(proDetailMess.getString("title"));
			product.setBuyEp(proDetailMess.getString("buyEp"));
			product.setCityArea(proDetailMess.getString("cityName"));
			product.setContent(proDetailMess.getString("content"));
			product.setEndtime(proDetailMess.getString("endAt"));
			product.setExpiry(proDetailMess.getString("expiry"));
			product.setModuleId(proDetailMess.getString("faremoduleid"));
			product.setFareType(proDetailMess.getString("faretype"));
			product.setIsapply(proDetailMess.getString("isregist"));
			product.setMarketPrice(proDetailMess.getString("marketPrice"));
			product.setNowprice(proDetailMess.getString("nowPoint"));
			product.setShopLogo(proDetailMess.getString("shoplogo"));
			// isNull is true both for an absent key and for JSON null, so either one takes the
			// placeholder branch.
			if (proDetailMess.isNull("productParam")) {
				productParams = new String[] { "0" };
			} else {
				JSONArray proParamArray = proDetailMess
						.getJSONArray("productParam");
				productParams = new String[proParamArray.length()];
				for (int i = 0; i < proParamArray.length(); i++) {
					productParams[i] = proParamArray.getString(i);
				}
			}
			product.setCommentType(proDetailMess.getString("productType"));
			product.setCost(proDetailMess.getString("registPoint"));
			product.setSales(proDetailMess.getString("sales"));
			// 截图
			if (proDetailMess.isNull("screenshot")) {
				screenshots = new String[0];
			} else {
				JSONArray proScreenshotArray = proDetailMess
						.getJSONArray("screenshot");
				screenshots = new String[proScreenshotArray.length()];
				for (int i = 0; i < proScreenshotArray.length(); i++) {
					screenshots[i] = proScreenshotArray.getString(i);
				}
			}
			if (screenshots.length > 0) {
				product.setIcon(screenshots[0]);
			}
			// The progress shown in onResume ends here, before the login check (case 4) is
			// requested.
			dismissProgress();
			request(ApiUrls.checkLoginUrl, 1, 4);
			break;
		case 1:
			// Handles the result code of a sign-up or bid: 1 success, 0 failure, 3 not enough
			// points, 8 below the opening price, 9 below the current price, 10 already signed up.
			// Other codes show no toast. Whatever the code, it then asks again for page 1 of the
			// bid history.
			if (status.equals("1")) {
				JSONObject resultData = json.getJSONObject("datalist");
				System.out.println("result : " + resultData.getString("result"));
				if (resultData.getString("result").equals("1")) {
					if (signUpType.equals("1")) {
						showCustomToast(" √报名成功,扣除"
								+ product.getCost()
								+ "个积分");
					} else if (signUpType.equals("4")) {
						showCustomToast("出价成功！");
					}
				} else if (resultData.getString("result").equals("0")) {
					showCustomToast("失败");
				} else if (resultData.getString("result").equals("3")) {
					showCustomToast("积分不足");
				} else if (resultData.getString("result").equals("8")) {
					showCustomToast("出价不能小于起拍价格");
				} else if (resultData.getString("result").equals("9")) {
					showCustomToast("出价不能小于当前竞拍价格");
				} else if (resultData.getString("result").equals("10")) {
					showCustomToast("已报名");
				}
				// 重新获取最新出价人
				request(ApiUrls.biddingUrl, 1, 2,
						"1/" + activityId + "/1");
			} else {
				showShortToast("网络请求访问失败！");
			}
			break;
		case 2:
			if (status.equals("1")) {
				// Cleared before parsing, so the load-more branch below holds only the page just
				// fetched, not earlier pages.
				biddingList.clear();
				JSONObject biddingObject = json.getJSONObject("datalist");
				JSONArray bidList = biddingObject.getJSONArray("bidding");

				pageCount = biddingObject.getString("pagesCount");
				if (loadMoreFlag.equals("0")) {
					// Inline mode keeps only the first four bids: ten bids give four rows, two
					// bids give two.
					for (int i = 0; i < 4; i++) {
						if (i < bidList.length()) {
							JSONObject productObject = (JSONObject) bidList
									.get(i);
							Product product = new Product();
							product.setBuyprice(productObject
									.getString("buyprice"));
							product.setBuytime(productObject
									.getString("buytime"));
							System.out.println("buyprice"
									+ productObject.getString("buyprice"));
							biddingList.add(product);
						}
					}
					// A new adapter is set each time and the list is resized to fit its rows. The
					// chain then goes on to the cart count.
					historyAdapter = new BiddingHistoryAdapter(activityContext,
							biddingList);
					historyList.setAdapter(historyAdapter);
					setListViewHeight(historyList);
					request(ApiUrls.cartCountsUrl, 1, 3);
				} else {
					// Load-more mode takes every bid on the page. An empty page shows a toast
					// instead of opening the history screen.
					for (int i = 0; i < bidList.length(); i++) {
						JSONObject productObject = (JSONObject) bidList.get(i);
						Product product = new Product();
						product.setBuyprice(productObject
								.getString("buyprice"));
						product.setBuytime(productObject.getString("buytime"));
						System.out.println("buyprice"
								+ productObject.getString("buyprice"));
						biddingList.add(product);
					}
					loadMoreFlag = "0";
					if (biddingList.size() == 0) {
						showShortToast("该用户目前还没有出过价，请出价！");
					} else {
						// The list is passed as a parcelable ArrayList extra under "productlist".
						Intent history = new Intent(activityContext,
								PruductOfferInfo.class);
						history.putParcelableArrayListExtra("productlist",
								(ArrayList) biddingList);
						startActivity(history);
					}
				}
			}
			break;
		case 3:
			if (status.equals("1")) {
				// On success "datalist" is the cart count itself, read as a string.
				cartCount = json.getString("datalist");
				System.out.println("num : " + cartCount);
				cartBadge.setText(cartCount);
			} else {
				showShortToast(json.getString("remsg"));
			}
			// Runs whatever the status, so a failed cart count still leads to the favorite check
			// and then to bindProductData.
			request(ApiUrls.favoriteIsExistUrl, 1, 5, "4/"
					+ activityId);
			break;
		case 4:
			statusCode = status;
			// On "-2" the page is bound at once, without the cart-count and favorite requests, so
			// the badge and collect icon keep their current state.
			if (statusCode.equals("-2")) {
				bindProductData();
			} else {
				// 加载报名
				if (product.getIsapply().equals("0")) {
					offerLayout.setVisibility(View.GONE);
					signUpLayout.setVisibility(View.VISIBLE);
					request(ApiUrls.cartCountsUrl, 1, 3);
				} else {
					signUpLayout.setVisibility(View.GONE);
					offerLayout.setVisibility(View.VISIBLE);
					request(ApiUrls.biddingUrl, 1, 2,
							"1/" + activityId + "/1");
				}
			}
			break;
		case 5:
			if (status.equals("1")) {
				System.out.println("已收藏");
				collectCheck.setBackgroundResource(R.drawable.collect);
			} else {
				System.out.println("未收藏");
				collectCheck.setBackgroundResource(R.drawable.uncollect);
			}
			// The last link of the normal chain; the page's text and listeners are bound only
			// after the favorite state is known.
			bindProductData();
			break;
		case 6:
			if (status.equals("1")) {
				// Result of a favorite toggle: the icon follows the status and the server message
				// is shown either way.
				collectCheck.setBackgroundResource(R.drawable.collect);
				showToast(json.getString("remsg"));
			} else {
				collectCheck.setBackgroundResource(R.drawable.uncollect);
				showToast(json.getString("remsg"));
			}
			break;
		case 7:
			// Shows the same result toasts as case 1. Instead of reloading the history, it swaps
			// the sign-up bar for the offer bar, whatever the result code was.
			if (status.equals("1")) {
				JSONObject resultData = json.getJSONObject("datalist");
				System.out.println("result : " + resultData.getString("result"));
				if (resultData.getString("result").equals("1")) {
					if (signUpType.equals("1")) {
						showCustomToast(" √报名成功,扣除"
								+ product.getCost()
								+ "个积分");
					} else if (signUpType.equals("4")) {
						showCustomToast("出价成功！");
					}
				} else if (resultData.getString("result").equals("0")) {
					showCustomToast("失败");
				} else if (resultData.getString("result").equals("3")) {
					showCustomToast("积分不足");
				} else if (resultData.getString("result").equals("8")) {
					showCustomToast("出价不能小于起拍价格");
				} else if (resultData.getString("result").equals("9")) {
					showCustomToast("出价不能小于当前竞拍价格");
				} else if (resultData.getString("result").equals("10")) {
					showCustomToast("已报名");
				}
				signUpLayout.setVisibility(View.GONE);
				offerLayout.setVisibility(View.VISIBLE);
			} else {
				showShortToast("网络请求访问失败！");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Needs product, screenshots and screenWidth to be set, and can run on each reload. Every run
	 * replaces the click listeners with new ones and restarts the countdown.
	 */
	public void bindProductData() {
		cartBadge.setText(cartCount);
		Log.d("-*-", cartCount);
		// 加载产品截图
		banner.setImages(screenshots, 640,
				DisplayUtil.pxToDp(activityContext, screenWidth));
		// 点击购物车进入 产品前往的购物车页面
		cartLayout.setOnClickListener(new ProductSnatchTabListener(this));
		// 加载标题
		if ((!product.getActName().equals(null))
				&& (!(product.getActName().equals("")))) {
			titleText.setText(product.getActName());
		} else {
			titleText.setText("商品详情");
		}
		// 判断收藏状态并进行相对应的操作
		collectCheck.setOnClickListener(new ProductSnatchFavoriteListener(this));
		// 加载起拍价格
		if (product.getBuyEp().equals("null")) {
			openingPriceText.setText("0积分");
		} else {
			openingPriceText.setText(product.getBuyEp() + "积分");
		}

		// 加载市场价
		if (product.getMarketPrice().equals("0")) {
			marketPriceText.setText("0元");
		} else {
			marketPriceText.setText(product.getMarketPrice() + "元");
		}
		// ORs in the strike-through flag, so the paint flags already set are kept.
		marketPriceText.getPaint().setFlags(marketPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中划线

		// 加载出价
		if (product.getNowprice().equals("null")) {
			biddingsText.setText("0积分");
		} else {
			biddingsText.setText(product.getNowprice() + "积分");
		}

		locationText.setText("所在地：" + product.getCityArea());// 产品的发货地
		if (product.getSales().equals("null")) {
			salesText.setText("已卖出：" + "0");
		} else {
			salesText.setText("已卖出：" + product.getSales());
		}

		// 加载倒计时
		long presentDate = System.currentTimeMillis();
		long endDate = Long.parseLong(product.getEndtime());
		System.out.println("end: " + endDate + "  currentTime:  "
				+ presentDate);
		// Cancels the previous timer so that repeated binds don't leave two countdowns running.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		countdownTimer = new ProductSnatchCountdownTimer(
				this, endDate * 1000 - presentDate, 1000);
		countdownTimer.start();

		// Product type "1" shows an expiry date in the postage row, formatted "yyyy-M-dd" from
		// seconds times 1000. Any other type shows who pays postage: fare type "1" means the
		// seller, anything else the buyer.
		if (product.getCommentType().equals("1")) {
			// 卡券消费码截止日期
			long date2 = Long.parseLong(product.getExpiry());
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-dd");
			String date = dateFormat.format(new Date(date2 * 1000));
			postageLabel.setText("消费码截止日期：");
			postageText.setText(date);
		} else {
			// 加载邮费选择
			postageLabel.setText("邮费：");
			if (product.getFareType().equals("1")) {
				postageText.setText("卖家承担");
			} else {
				postageText.setText("买家承担");
			}
		}

		// An empty or "null" cost is shown as 0 points to be deducted on sign-up.
		if ((product.getCost().equals("")) || (product.getCost().equals("null"))) {
			signPointsText.setText(" * 报名将扣除0个积分");
		} else {
			signPointsText.setText(" * 报名将扣除" + product.getCost() + "个积分");
		}

		// 卖家名称
		if (product.getShopname().equals("null")) {
			shopTitleText.setText("");
		} else {
			shopTitleText.setText(product.getShopname());
		}
		// 卖家Logo
		ImageLoader.getInstance().displayImage(
				application.getImageBaseUrl() + product.getShopLogo(), shopImage);

		// 点击报名事件
		signUpButton.setOnClickListener(new ProductSnatchBuyListener(this));
		// 点击出价事件
		offerButton.setOnClickListener(new ProductSnatchOfferListener(this));
		// 点击查看全部事件
		historyMoreButton
				.setOnClickListener(new ProductSnatchRefreshListener(this));
		// 产品参数
		paramsItem.setOnClickListener(new ProductSnatchParamsListener(this));
		detailsItem.setOnClickListener(new ProductSnatchDetailListener(this));
		// 卖家
		shopButton.setOnClickListener(new ProductSnatchShopListener(this));
		// 出价信息
		offerInfoItem.setOnClickListener(new ProductSnatchCartListener(this));
		// 夺宝条款
		rulesItem.setOnClickListener(new ProductSnatchRulesListener(this));
		appraiseItem.setOnClickListener(new ProductSnatchCommentListener(this));
	}

	/**
	 * Runs once from onCreate after application is set, because every scaleForWidth call reads it. Sizes
	 * are given as design values and scaled through DisplayUtil.
	 */
	public void initViews() {
		// 数据
		biddingList = new ArrayList();
		// 功能图标和Layout
		backButton = (ImageView) findViewById(R.id.return_back);
		RelativeLayout.LayoutParams returnParams = (RelativeLayout.LayoutParams) backButton
				.getLayoutParams();
		returnParams.setMargins(DisplayUtil.scaleForWidth(application, 25),
				DisplayUtil.scaleForWidth(application, 5),
				DisplayUtil.scaleForWidth(application, 10),
				DisplayUtil.scaleForWidth(application, 5));
		returnParams.width = DisplayUtil.scaleForWidth(application, 87);
		returnParams.height = DisplayUtil.scaleForWidth(application, 35);

		cartLayout = (LinearLayout) findViewById(R.id.pro_shopcart);
		cartImage = (ImageView) findViewById(R.id.shopping_cart);
		// The badge is attached to the cart image and shown at once. It displays cartCount once
		// bindProductData or case 3 sets its text.
		cartBadge = new BadgeView(this, cartImage);
		cartBadge.setTextSize(10);
		cartBadge.setTextColor(android.graphics.Color.WHITE);
		cartBadge.setBadgePosition(2);
		cartBadge.setBadgeBackgroundColor(android.graphics.Color.RED);
		cartBadge.setBadgeMargin(20, 5);
		cartBadge.show();
		banner = (Banner_Dh) findViewById(R.id.snatchlayout_pager);
		// The banner height is scaled from 640, the same value that bindProductData passes to
		// setImages.
		banner.getLayoutParams().height = DisplayUtil.scaleForWidth(application, 640);

		// 标题和收藏按钮
		collectTitleLayout = (RelativeLayout) findViewById(R.id.pro_title_collect);
		// An alpha of 150 out of 255 makes the title bar background partly see-through over the
		// banner.
		collectTitleLayout.getBackground().setAlpha(150);
		titleText = (TextView) findViewById(R.id.pro_title);

		// 夺宝水平比块
		duobaoOneLayout = (RelativeLayout) findViewById(R.id.duobao_one);
		duobaoOneLayout.getLayoutParams().height = DisplayUtil.scaleForWidth(
				application, 90);
		duobaoTwoLayout = (RelativeLayout) findViewById(R.id.duobao_two);
		duobaoTwoLayout.getLayoutParams().height = DisplayUtil.scaleForWidth(
				application, 90);
		duobaoThreeLayout = (LinearLayout) findViewById(R.id.duobao_three);
		duobaoThreeLayout.getLayoutParams().height = DisplayUtil
				.scaleForWidth(application, 90);
		duobaoFourLayout = (RelativeLayout) findViewById(R.id.duobao_four);
		duobaoFourLayout.getLayoutParams().height = DisplayUtil.scaleForWidth(
				application, 90);
		duobaoFiveLayout = (RelativeLayout) findViewById(R.id.duobao_five);
		duobaoFiveLayout.getLayoutParams().height = DisplayUtil.scaleForWidth(
				application, 90);
		shopMessLayout = (RelativeLayout) findViewById(R.id.duobao_shop_mess);
		shopMessLayout.getLayoutParams().height = DisplayUtil.scaleForWidth(
				application, 110);

		// 收藏按钮
		collectCheck = (CheckBox) findViewById(R.id.Check_collect);
		// Width and height are both given the scaled 52, so the collect box stays square.
		collectCheck.getLayoutParams().width = collectCheck.getLayoutParams().height = DisplayUtil
				.scaleForWidth(application, 52);
		// 起拍价格等
		openingPriceText = (TextView) findViewById(R.id.snatch_Opening_price);
		marketPriceText = (TextView) findViewById(R.id.snatch_marketprice);
		biddingsText = (TextView) findViewById(R.id.snatch_biddings);
		locationText = (TextView) findViewById(R.id.snatch_suozaidi);
		salesText = (TextView) findViewById(R.id.snatch_pro_sales);
		postageText = (TextView) findViewById(R.id.snatch_postage);
		endTimeText = (TextView) findViewById(R.id.snatch_end_time);

		// 卖家信息
		shopImage = (ImageView) findViewById(R.id.snatch_shopimg);
		shopTitleText = (TextView) findViewById(R.id.snatch_shoptitle);
		shopButton = (TextView) findViewById(R.id.snatch_shopbtn);
		postageLabel = (TextView) findViewById(R.id.snatch_the_postage);

		// 标签
		paramsItem = (Item_Dh) findViewById(R.id.snatch_pro_params);
		paramsItem.setView(R.string.product_param);
		detailsItem = (Item_Dh) findViewById(R.id.snatch_pro_details);
		detailsItem.setView(R.string.product_detail);
		offerInfoItem = (Item_Dh) findViewById(R.id.snatch_offer_info);
		offerInfoItem.setView(R.string.product_offerinformation);
		rulesItem = (Item_Dh) findViewById(R.id.snatch_snatch_rules);
		rulesItem.setView(R.string.product_RedempRules);
		appraiseItem = (Item_Dh) findViewById(R.id.snatch_buy_apprase);
		appraiseItem.setView(R.string.product_buyersevaluation);

		// 积分的根布局
		pointsLayout = (RelativeLayout) findViewById(R.id.points_rl);

		// 消息的根布局
		messagesLayout = (LinearLayout) findViewById(R.id.snatch_list_messages);

		// 报名按钮的根布局
		signUpLayout = (RelativeLayout) findViewById(R.id.snatch_makesure);
		signUpButton = (Button) findViewById(R.id.snatch_signUptext);
		signPointsText = (TextView) findViewById(R.id.snatch_signjifen);
		// 出价
		offerLayout = (RelativeLayout) findViewById(R.id.offer);
		offerInput = (AutoCompleteTextView) findViewById(R.id.offerEdits);
		RelativeLayout.LayoutParams offerInputparams = (RelativeLayout.LayoutParams) offerInput
				.getLayoutParams();
		offerInputparams.width = DisplayUtil.scaleForWidth(application, 380);
		offerInputparams.height = DisplayUtil.scaleForWidth(application, 70);
		offerButton = (Button) findViewById(R.id.offerBtn);
		RelativeLayout.LayoutParams offerBtnParams = (RelativeLayout.LayoutParams) offerButton
				.getLayoutParams();
		offerBtnParams.width = DisplayUtil.scaleForWidth(application, 220);
		offerBtnParams.height = DisplayUtil.scaleForWidth(application, 70);
		// 出价列表
		historyList = (ListView) findViewById(R.id.history_biddings);
		historyMoreButton = (Button) findViewById(R.id.history_more);
		RelativeLayout.LayoutParams moreParams = (RelativeLayout.LayoutParams) historyMoreButton
				.getLayoutParams();
		moreParams.width = DisplayUtil.scaleForWidth(application, 185);
		moreParams.height = DisplayUtil.scaleForWidth(application, 40);
		historyMoreButton.setLayoutParams(moreParams);
		backButton.setOnClickListener(new ProductSnatchCloseListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_snatch);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The screen width in pixels is kept for the banner, which bindProductData converts to dp.
		screenWidth = metrics.widthPixels;
		application = (DHApplication) getApplicationContext();
		// 获取id
		Intent getId = getIntent();
		// A missing extra leaves activityId null, and it is then joined into request paths and
		// cache keys as is.
		activityId = getId.getStringExtra("id");
		System.out.println(" id : " + activityId);

		// Runs after application has been assigned on the line above, as initViews requires.
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every resume reloads the whole chain, so returning from sign-up, cart or history screens
		// refreshes prices, bids and the badge.
		showProgress("请稍等，正在加载数据...");
		request(ApiUrls.mDuoBaoInfoUrl, 1, 0, activityId);
	}
	
	@Override
	protected void onStart() {
		// The banner scrolls only while the screen is started; onStop halts it.
		banner.startAutoScroll();
		super.onStart();
	}

	@Override
	protected void onStop() {
		banner.stopAutoScroll();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown so it doesn't keep ticking against views of a destroyed activity.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onBack() {
		this.finish();
	}

	@Override
	public void onPurchaseDialogExit() {
		loadingDialog.dismiss();
	}
	
	/**
	 * Inflates item_toast, puts the message in its text view and shows it as a toast centered on
	 * the screen.
	 */
	private void showCustomToast(String message) {
		LayoutInflater inflater_toast = ((Activity) activityContext).getLayoutInflater();
		View layout = inflater_toast.inflate(R.layout.item_toast, null);
		TextView text = (TextView) layout.findViewById(R.id.toast_item);
		text.setText(message);
		Toast toast = new Toast(activityContext);
		toast.setDuration(600);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setView(layout);
		toast.show();
	}
}

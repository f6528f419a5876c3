/*
 * Shows the detail page for a points-redemption product named by the "activeId" intent extra, and
 * hands the chosen product to an order screen. onCreate either replays a cached detail response or
 * requests one. onResponse then runs a chain keyed by type: detail (0 or 6), then price table (1),
 * login check (2), favorite status (4), cart count (5), and finally refreshView. refreshView fills
 * the views that initViews bound and stores the parsed properties in the static properPrices,
 * which buyNow turns into the "prop" extra. Type 7 checks the member's points before calling
 * buyNow. onProductLoaded, a ProductActionListener callback, replaces product and properPrices and
 * also ends in buyNow.
 */
package com.bravenia.cc.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravenia.app.DHActivity;
import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.cart.EntityCartMakeOrder_Activity;
import com.bravenia.cc.cart.InventedCartMakeOrder_Activity;
import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.entity.CartItem;
import com.bravenia.cc.entity.Product;
import com.bravenia.cc.entity.ProperPrice;
import com.bravenia.cc.listener.ActivityCallback;
import com.bravenia.cc.listener.ProductActionListener;
import com.bravenia.cc.util.BadgeView;
import com.bravenia.cc.util.CacheManager;
import com.bravenia.cc.util.PropertyUtils;
import com.bravenia.cc.view.Banner_Dh;
import com.bravenia.cc.view.Item_Dh;
import com.bravenia.cc.view.PurchaseDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class ProductRedemption_Activity extends DHActivity implements
		ProductActionListener, ActivityCallback {
	/**
	 * Assigned by refreshView (empty when the product has no properties), or by onProductLoaded;
	 * buyNow reads it.
	 */
	public static List properPrices;
	/**
	 * Rebuilt on each detail parse (types 0 and 6) and replaced by onProductLoaded. Being static,
	 * it is shared by every instance of this activity, and the later chain steps and buyNow read
	 * it.
	 */
	static Product product;
	public static String successCode = "1";
	PurchaseDialog popupDialog;
	private RelativeLayout   threeLayout, shopLayout;
	private LinearLayout messageLayout, makeSureLayout, twoLayout;
	private CheckBox collectCheckBox;

	DHApplication app;
	private ImageView productImage, backImage;
	private Item_Dh changeMessageItem, parameterItem, buyAppraseItem, rulesItem,
			parametersItem;
	private Banner_Dh bannerView;
	private RelativeLayout titleCollectLayout,  oneLayout;
	private Button shopButton, sureButton;
	private TextView titleText, shopNameText;
	/**
	 * Detail response read from CacheManager under activityId + "a", the same key that type 0
	 * writes.
	 */
	private JSONObject cachedJson;
	private LinearLayout cartLayout;
	private ImageView cartImage;
	private BadgeView cartBadge;
	private int screenWidth;
	Context context = this;
	// 当前规格对应的价格数据
	JSONObject selectedPriceJson = null;
	// 收藏状态是否已查询过
	private boolean collected = false;
	// 购物车商品数量
	private String cartCount = "0";
	// 当前会员积分
	private int memberPoint;

	private TextView memberPriceText, marketPriceText,
			cityText, salesText;
	TextView postageText;
	// 商品参数
	String[] productParams;
	/**
	 * Banner images passed to bannerView in refreshView; element 0 also becomes the product icon.
	 */
	private String[] screenshots;
	// 商品id
	String activityId;
	String remark;
	/**
	 * Code from the login check in type 2, kept when the chain moves on to the favorite lookup.
	 */
	String resultCode;
	/**
	 * Created fresh in each refreshView; buyNow appends one CartItem to it and sends the list as
	 * "orderList".
	 */
	List cartItems;
	TextView postagePriceText;
	/**
	 * At most one timer runs at a time: refreshView cancels the old one before starting another,
	 * and onDestroy cancels it and clears the field.
	 */
	private ProductRedemptionCountDownTimer countDownTimer;

	/**
	 * Cases 0 to 5 form a chain where each case issues the next request. A missing key makes
	 * getJSONObject or getString throw, so the next request is never issued and refreshView is not
	 * reached.
	 */
	@Override
	public void onResponse(JSONObject properties, String code, int type)
			throws JSONException {

		switch (type) {
		case 0:
			// Caches the raw response under the key onCreate reads, with 120 as the lifetime
			// argument, so a reopen while the entry lives goes through case 6 instead of the
			// network.
			CacheManager.getInstance(context).put(activityId + "a", properties, 120);
			JSONObject datalist = properties.getJSONObject("datalist");
			product = new Product();
			product.setBuyEp(datalist.getString("buyEp"));
			product.setArea(datalist.getString("cityName"));
			product.setContent(datalist.getString("content"));
			product.setEndAt(datalist.getString("endAt"));
			product.setExpiry(datalist.getString("expiry"));
			product.setModuleId(datalist.getString("faremoduleid"));
			product.setFareType(datalist.getString("faretype"));
			product.setMarketPrice(datalist.getString("marketPrice"));
			product.setMemberPrice(datalist.getString("memberPrice"));
			// A null productParam is stored as the single entry "0" rather than as an empty array.
			if (datalist.isNull("productParam")) {
				productParams = new String[1];
				productParams[0] = "0";
			} else {
				JSONArray proParam = datalist.getJSONArray("productParam");
				productParams = new String[proParam.length()];
				for (int i = 0; i < proParam.length(); i++) {
					productParams[i] = proParam.getString(i);
				}
			}
			product.setCommentType(datalist.getString("productType"));
			product.setSales(datalist.getString("sales"));
			if (datalist.isNull("screenshot")) {
				screenshots = new String[1];
				screenshots[0] = datalist.getString("screenshot");
			} else {
				JSONArray screenshotjsons = datalist
						.getJSONArray("screenshot");
				screenshots = new String[screenshotjsons.length()];
				for (int i = 0; i < screenshotjsons.length(); i++) {
					screenshots[i] = screenshotjsons.getString(i);
				}

			}
			// The first screenshot doubles as the product icon. An empty screenshot array leaves
			// the icon unset.
			if (screenshots.length > 0) {
				product.setIcon(screenshots[0]);
			}
			product.setShopId(datalist.getString("shopId"));
			product.setShopname(datalist.getString("shopName"));
			product.setShopType(datalist.getString("shopType"));
			product.setShopLogo(datalist.getString("shoplogo"));
			product.setName(datalist.getString("title"));
			// Asks for this product's price table; the reply is handled as type 1.
			request(ApiUrls.huanLingPriceUrl, 1, 1, activityId);
			break;
		// 积分兑换价格
		case 1:
			// On a non-"1" code props and prices fall back to "[]", and the chain still moves
			// on to the login check.
			if (code.equals("1")) {
				JSONObject datalistT = properties.getJSONObject("datalist");
				// No properties: both props and prices become "[]". refreshView then uses an empty
				// price entry.
				if (datalistT.isNull("props")
						|| datalistT.getString("props").equals("")) {
					product.setProps("[]");
					product.setPrices("[]");
				} else {
					String prices = datalistT.getString("prices");
					// Strips every backslash, so escaped quotes such as {\"0_0\":...} become JSON
					// that refreshView can parse with new JSONObject(prices).
					String pricesWithSlash = prices.replace("\\","");
					product.setProps(datalistT.getString("props"));
					product.setPrices(pricesWithSlash);
				}

			} else {
				product.setProps("[]");
				product.setPrices("[]");
			}
			request(ApiUrls.checkLoginUrl, 1, 2);
			break;
		case 2:
			resultCode = code;
			// Favorite lookup for the path "6/" + activityId; the reply is handled as type 4.
			request(ApiUrls.favoriteIsExistUrl, 1, 4, "6" + "/" + activityId);

			break;
		// 收藏状态切换结果
		case 3:
			// Code "1" means the product is now collected; any other code shows the uncollected
			// icon. Both branches show the server's remsg.
			if (code.equals("1")) {
				collectCheckBox.setBackgroundResource(R.drawable.collect);
				showToast(properties.getString("remsg"));

			} else {
				collectCheckBox.setBackgroundResource(R.drawable.uncollect);
				showToast(properties.getString("remsg"));
			}
			break;
		// 是否收藏
		case 4:
			// Marks that the chain got this far, so onStart reruns it from the login check on
			// later starts.
			collected = true;
			if (code.equals("1")) {
				collectCheckBox.setBackgroundResource(R.drawable.collect);
			} else {
				collectCheckBox.setBackgroundResource(R.drawable.uncollect);
			}
			request(ApiUrls.cartCountsUrl, 1, 5);
			break;
		// 获取购物车数量
		case 5:
			if (code.equals("1")) {
				cartCount = properties.getString("datalist");
				System.out.println("num : " + cartCount);
				cartBadge.setText(cartCount);
			} else if (!code.equals("-2")) {
				showShortToast(properties.getString("remsg"));
			}
			refreshView();
			break;
		// Replays cached detail data with the same parsing as type 0, but it does not cache again.
		// Like type 0, it continues with huanLingPriceUrl. It touches no views, so it
		// can run before initViews.
		case 6:
			JSONObject datalists = properties.getJSONObject("datalist");
			product = new Product();
			product.setBuyEp(datalists.getString("buyEp"));
			product.setArea(datalists.getString("cityName"));
			product.setContent(datalists.getString("content"));
			product.setEndAt(datalists.getString("endAt"));
			product.setExpiry(datalists.getString("expiry"));
			product.setModuleId(datalists.getString("faremoduleid"));
			product.setFareType(datalists.getString("faretype"));
			product.setMarketPrice(datalists.getString("marketPrice"));
			product.setMemberPrice(datalists.getString("memberPrice"));
			if (datalists.isNull("productParam")) {
				productParams = new String[1];
				productParams[0] = "0";
			} else {
				JSONArray proParam = datalists.getJSONArray("productParam");
				productParams = new String[proParam.length()];
				for (int i = 0; i < proParam.length(); i++) {
					productParams[i] = proParam.getString(i);
				}
			}
			product.setCommentType(datalists.getString("productType"));
			product.setSales(datalists.getString("sales"));
			// Unlike type 0, this tests whether screenshot is an array; a plain string value
			// becomes the only screenshot.
			if (datalists.optJSONArray("screenshot") == null) {
				screenshots = new String[1];
				screenshots[0] = datalists.getString("screenshot");
			} else {
				JSONArray screenshotjsons = datalists
						.getJSONArray("screenshot");
				screenshots = new String[screenshotjsons.length()];
				for (int i = 0; i < screenshotjsons.length(); i++) {
					screenshots[i] = screenshotjsons.getString(i);
				}

			}
			if (screenshots.length > 0) {
				product.setIcon(screenshots[0]);
			}
			product.setShopId(datalists.getString("shopId"));
			product.setShopname(datalists.getString("shopName"));
			product.setShopType(datalists.getString("shopType"));
			product.setShopLogo(datalists.getString("shoplogo"));
			product.setName(datalists.getString("title"));
			request(ApiUrls.huanLingPriceUrl, 1, 1, activityId);
			break;
		case 7:
			if (code.equals("1")) {
				JSONObject data = properties.getJSONObject("datalist");
				// Example: point "500" against member price "300" calls buyNow, while "200" shows
				// the shortage toast. A non-numeric value throws NumberFormatException, which is
				// not caught here.
				memberPoint = Integer.parseInt(data.getString("point"));
				if (memberPoint >= Integer
						.parseInt(product.getMemberPrice())) {
					buyNow();
				} else {
					showCenterToast("积分不足，无法购买此商品！");
				}

			} else {
				showCenterToast(properties.getString("remsg"));
			}
			break;
		default:
			break;
		}

	}

	// buyNow
	private void buyNow() {
		// Wraps the current product in a CartItem for its shop and opens
		// EntityCartMakeOrder_Activity when commentType is "0", InventedCartMakeOrder_Activity
		// otherwise. Payment is sent as points only: tprice and tgiftep are "0" and tbuyep is the
		// member price, or "0" when that price is the text "null".
		product.setId(activityId);
		product.setBuyNums(product.getBuyNums());
		List products = new ArrayList();
		products.add(product);
		CartItem myOrder1 = new CartItem();
		myOrder1.setShopId(product.getShopId());
		myOrder1.setShopName(product.getShopname());
		myOrder1.setProducts(products);
		cartItems.add(myOrder1);
		Intent orderInformation =null;
		Bundle toOrderInformation = new Bundle();
		toOrderInformation.putInt("activceType", 3);
		if (product.getCommentType().equals("0")) {
			orderInformation = new Intent(context,
					EntityCartMakeOrder_Activity.class);
		} else {
			orderInformation = new Intent(context,
					InventedCartMakeOrder_Activity.class);
		}
		toOrderInformation.putString("from", "product");
		if (product.getMemberPrice().equals("null")) {
			toOrderInformation.putString("tprice", "0");
			toOrderInformation.putString("tgiftep", "0");
			toOrderInformation.putString("tbuyep", "0");
		} else {
			toOrderInformation.putString("tprice", "0");
			toOrderInformation.putString("tgiftep", "0");
			toOrderInformation.putString("tbuyep", product.getMemberPrice());
		}
		// The cast needs cartItems to be an ArrayList, which refreshView creates before any buy
		// action is wired.
		toOrderInformation.putParcelableArrayList("orderList",
				(ArrayList) cartItems);
		JSONArray mJsonArray = new JSONArray();
		String attrInfo = "";
		try {
			System.out.println("propPrices: "+properPrices.size());
			// Each ProperPrice becomes {k_id, k_title, v_id, v_title}. JSONStringer wraps the
			// whole array inside another array, so two properties give [[{...},{...}]], while no
			// properties give "[]".
			if (properPrices.size()!=0 ) {
				for (int i = 0, size = properPrices.size(); i < size; i++) {
					JSONObject json = new JSONObject();
					json.put("k_id", ((ProperPrice) properPrices.get(i)).getPropId());
					json.put("k_title", ((ProperPrice) properPrices.get(i)).getPropName());
					json.put("v_id", ((ProperPrice) properPrices.get(i)).getValueId());
					json.put("v_title", ((ProperPrice) properPrices.get(i)).getValueName());
					System.out.println(((ProperPrice) properPrices.get(i)).getPropId());
					mJsonArray.put(i, json);
				}
				attrInfo=new JSONStringer().array().value(mJsonArray).endArray().toString();
			}else {
				attrInfo=mJsonArray.toString();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		System.out.println(" string :  " + attrInfo);
		toOrderInformation.putString("prop", attrInfo);
		orderInformation.putExtras(toOrderInformation);
		startActivity(orderInformation);
		popupDialog.dismiss();
	}

	public void initViews() {
		// Sizes go through DisplayUtil.scaleForWidth so they follow the screen width. Only the
		// comments, shop and back listeners are set here; the rest are attached in refreshView
		// once data has loaded.
		bannerView = (Banner_Dh) findViewById(R.id.detailredemlayout_pager);
		bannerView.getLayoutParams().height = DisplayUtil
				.scaleForWidth(app, 640);
		titleCollectLayout = (RelativeLayout) findViewById(R.id.pro_title_collect);

		backImage = (ImageView) findViewById(R.id.return_back);
		LayoutParams lbParams = (LayoutParams) backImage
				.getLayoutParams();
		lbParams.setMargins(DisplayUtil.scaleForWidth(app, 25),
				DisplayUtil.scaleForWidth(app, 5),
				DisplayUtil.scaleForWidth(app, 10),
				DisplayUtil.scaleForWidth(app, 5));
		lbParams.width = DisplayUtil.scaleForWidth(app, 87);
		lbParams.height = DisplayUtil.scaleForWidth(app, 35);
		cartLayout = (LinearLayout) findViewById(R.id.pro_shopcart);
		cartImage = (ImageView) findViewById(R.id.shopping_cart);
		cartBadge = new BadgeView(this, cartImage);
		cartBadge.setTextSize(10);
		cartBadge.setTextColor(Color.WHITE);
		cartBadge.setBadgePosition(2);
		cartBadge.setBadgeBackgroundColor(Color.RED);
		cartBadge.setBadgeMargin(20, 5);
		cartBadge.show();
		// setAlpha(150) on the 0 to 255 scale leaves the title bar background partly see-through.
		titleCollectLayout.getBackground().setAlpha(150);
		titleText = (TextView) findViewById(R.id.pro_title);
		collectCheckBox = (CheckBox) findViewById(R.id.Check_collect);
		// The chained assignment gives the checkbox equal width and height.
		collectCheckBox.getLayoutParams().width = collectCheckBox
				.getLayoutParams().height = DisplayUtil.scaleForWidth(app, 52);

		productImage = (ImageView) findViewById(R.id.redemption_image);
		productImage.getLayoutParams().width = productImage.getLayoutParams().height = DisplayUtil
				.scaleForWidth(app, 70);
		messageLayout = (LinearLayout) findViewById(R.id.redemption_list_message);
		makeSureLayout = (LinearLayout) findViewById(R.id.redemption_makesure);
		marketPriceText = (TextView) findViewById(R.id.redemption_members_price);
		memberPriceText = (TextView) findViewById(R.id.redemption_buy_ep);
		salesText = (TextView) findViewById(R.id.redemption_endbuy);
		postagePriceText = (TextView) findViewById(R.id.redemption_postage_price);
		postageText = (TextView) findViewById(R.id.redemption_postage);
		cityText = (TextView) findViewById(R.id.redemption_city);
		sureButton = (Button) findViewById(R.id.redemption_sure);
		changeMessageItem = (Item_Dh) findViewById(R.id.redemption_Changemessage);
		changeMessageItem.setBackC(R.color.white);
		parameterItem = (Item_Dh) findViewById(R.id.redemption_parameter);
		parameterItem.setBackC(R.color.white);
		buyAppraseItem = (Item_Dh) findViewById(R.id.redemption_BuyApprase);
		buyAppraseItem.setBackC(R.color.white);
		rulesItem = (Item_Dh) findViewById(R.id.redemption_rules);
		rulesItem.setBackC(R.color.white);
		parametersItem = (Item_Dh) findViewById(R.id.redemption_parametersd);
		parametersItem.setBackC(R.color.white);
		oneLayout = (RelativeLayout) findViewById(R.id.redemption_one);
		oneLayout.getLayoutParams().height = DisplayUtil
				.scaleForWidth(app, 90);
		twoLayout = (LinearLayout) findViewById(R.id.redemption_two);
		twoLayout.getLayoutParams().height = DisplayUtil
				.scaleForWidth(app, 90);
		threeLayout = (RelativeLayout) findViewById(R.id.redemption_three);
		threeLayout.getLayoutParams().height = DisplayUtil
				.scaleForWidth(app, 90);
		
		
		shopLayout = (RelativeLayout) findViewById(R.id.redemption_shop);
		shopLayout.getLayoutParams().height = DisplayUtil
				.scaleForWidth(app, 110);
		shopButton = (Button) findViewById(R.id.redemption_shopbtn);
		shopNameText = (TextView) findViewById(R.id.redemption_shoplist);
		buyAppraseItem.setOnClickListener(new ProductRedemptionCommentsListener(this));
		shopButton
				.setOnClickListener(new ProductRedemptionShopListener(this));
		backImage
				.setOnClickListener(new ProductRedemptionCloseListener(this));
	}

	// 刷新视图
	public void refreshView() {
		
		// Runs when the chain reaches type 5, so product, its props and prices, and screenshots
		// are set; initViews must already have run. Each call rebuilds cartItems, recomputes
		// properPrices and restarts the countdown.
		collectCheckBox
				.setOnClickListener(new ProductRedemptionFavoriteListener(this));
		if (!(product.getName()).equals(null)
				&& !product.getName().equals("")) {
			titleText.setText(product.getName());
		} else {
			titleText.setText("商品详情");
		}
		
		cartLayout.setOnClickListener(new ProductRedemptionTabListener(this));
		ImageLoader.getInstance().displayImage(app.getImageBaseUrl()+product.getShopLogo(), productImage);
		changeMessageItem.setView(R.string.product_information);
		changeMessageItem.setArrow(R.drawable.tab_more);
		changeMessageItem.setArrowSize(DisplayUtil.scaleForWidth(app, 55),
				DisplayUtil.scaleForWidth(app, 42));
		parameterItem.setView(R.string.product_detail);
		rulesItem.setView(R.string.product_RedemptionRules);
		parametersItem.setView(R.string.product_param);
		parametersItem
				.setOnClickListener(new ProductRedemptionParamsListener(this));
		buyAppraseItem.setView(R.string.product_buyersevaluation);
		cartItems = new ArrayList();
		shopNameText.setText(product.getShopname());
		bannerView.setImages(screenshots, 640, DisplayUtil.pxToDp(context,
				screenWidth));
		LinearLayout.LayoutParams makeSureLparams = (LinearLayout.LayoutParams) makeSureLayout
				.getLayoutParams();
		makeSureLparams.height = DisplayUtil.scaleForWidth(app, 100);
		makeSureLayout.setPadding(DisplayUtil.scaleForWidth(app, 40),
				DisplayUtil.scaleForWidth(app, 10),
				DisplayUtil.scaleForWidth(app, 40),
				DisplayUtil.scaleForWidth(app, 10));
		makeSureLayout.setLayoutParams(makeSureLparams);
		String marketPrice = product.getMarketPrice();
		marketPriceText.setText(marketPrice + "元");
		// ORs the strike-through flag into the existing paint flags, so the other flags are kept.
		marketPriceText.getPaint().setFlags(marketPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		// The text "null" stands for a missing value here and in the sales and area checks below.
		if (product.getBuyEp().equals("null")) {
			memberPriceText.setText("0");
		} else {
			memberPriceText.setText(product.getBuyEp() + "EP");
		}
		if (product.getSales().equals("null")) {
			salesText.setText("0");
		} else {
			salesText.setText("已卖出：" + product.getSales() + "件");
		}

		// Type "1" hides the city and starts a countdown. The timer gets expiry scaled by 1000
		// with 1000 as the interval; for example, "3600" passes 3600000.
		if (product.getCommentType().equals("1")) {
			cityText.setVisibility(View.GONE);
			long endAt = Long.parseLong(product.getExpiry());
			if (countDownTimer != null) {
				countDownTimer.cancel();
			}
			countDownTimer = new ProductRedemptionCountDownTimer(this, endAt * 1000, 1000);
			countDownTimer.start();
		} else {
			// fareType "1" shows that the seller pays postage; any other value shows that the
			// buyer does.
			if (product.getFareType().equals("1")) {
				postagePriceText.setText("卖家承担");
			} else {
				postagePriceText.setText("买家承担");
			}

		}

		if (product.getArea().equals("null")) {
			cityText.setText("   ");
		} else {
			cityText.setText("所在地：" + product.getArea());
		}

		String properties = product.getProps();
		String prices = product.getPrices();
		try {
			// With no properties, the price entry is "0_0" of the table, or an empty object when
			// prices is "[]", the value type 1 falls back to.
			if (properties.equals("") || properties.equals("[]")) {
				properPrices = new ArrayList();
				selectedPriceJson = "[]".equals(prices) ? new JSONObject() : new JSONObject(prices).getJSONObject("0_0");
				product.setAttr("");
				product.setAttrKey("");
			} else {
				properPrices = PropertyUtils.parsePrices(properties, prices);
				System.out.println(" propPrices : " + properPrices);
				String[] attr = new String[properPrices.size()];
				String[] attrKey = new String[properPrices.size()];
				for (int i = 0; i < properPrices.size(); i++) {
					// Each entry is wrapped in escaped quotes, e.g. \"Color:Red\". Arrays.toString
					// then joins them as [\"Color:Red\", \"Size:L\"], and attrKey does the same
					// with value ids.
					attr[i] = "\\\"" + ((ProperPrice) properPrices.get(i)).getPropName() + 
							":"+((ProperPrice) properPrices.get(i)).getValueName() +"\\\"";
					attrKey[i] = "\\\"" + ((ProperPrice) properPrices.get(i)).getValueId()+"\\\"";
				}
				Log.e("ATTR String:", Arrays.toString(attr)+"\n"+Arrays.toString(attrKey));
				product.setAttr(Arrays.toString(attr));
				product.setAttrKey(Arrays.toString(attrKey));

				// Looks up the price entry under the key PropertyUtils.buildPropertyString builds
				// from the parsed list. A missing key throws, which is only logged and leaves
				// selectedPriceJson unchanged.
				JSONObject pp = new JSONObject(prices);
				selectedPriceJson = pp.getJSONObject(PropertyUtils
						.buildPropertyString(properPrices, true, false));
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		parameterItem.setOnClickListener(new ProductRedemptionDetailsListener(this));
		sureButton.setOnClickListener(new ProductRedemptionSpecDialogCopyListener(this));
		changeMessageItem.setOnClickListener(new ProductRedemptionSpecDialogListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_redemption);
		app = (DHApplication) getApplicationContext();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		activityId = getIntent().getStringExtra("activeId");
		// A cache hit is parsed as type 6; if that throws, the detail is fetched from the network
		// as if nothing were cached.
		cachedJson = CacheManager.getInstance(context).getAsJSONObject(activityId + "a");
		if (cachedJson != null) {
			try {
				onResponse(cachedJson, "1", 6);
			} catch (JSONException e1) {
				e1.printStackTrace();
				request(ApiUrls.mHuanLingInfoUrl, 1, 0, activityId);
			}
		} else {
			request(ApiUrls.mHuanLingInfoUrl, 1, 0, activityId);
		}
		initViews();
	}

	@Override
	public void onBack() {
		finish();
	}

	@Override
	protected void onStart() {
		// collected stays false until the first chain reaches type 4, so the first start issues no
		// extra request. Later starts refresh login, favorite, cart count and the view.
		if (collected)
			request(ApiUrls.checkLoginUrl, 1, 2);
		bannerView.startAutoScroll();
		super.onStart();
	}

	@Override
	protected void onStop() {
		bannerView.stopAutoScroll();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown so it no longer ticks after the activity is gone.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		super.onDestroy();
	}

	@Override
	public void onReady() {
	}

	@Override
	public void onPurchaseDialogExit() {
			popupDialog.dismiss();
	}

	@Override
	public void onProductLoaded(Product product, List properPrice,
			JSONObject priceTable) {
		// Assigns the static fields through this, so every instance sees the new product and
		// properties. It then replaces the price texts and calls buyNow directly, without the
		// points check of type 7.
		this.product = product;
		this.properPrices = properPrice;
		String buyEP = this.product.getMemberPrice();
		String marketPrice = this.product.getMarketPrice();
		memberPriceText.setText(buyEP + "元");
		marketPriceText.setText("市场价：" + marketPrice + "元");
		buyNow();
	}



	@Override
	public void onProductUpdated(Product product, List properPrice,
			JSONObject priceTable) {

	}
}

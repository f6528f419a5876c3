/*
 * Shows a local-life product detail screen, filled through a chain of requests whose replies all
 * arrive in onResponse, switched on taskId. The product request (case 0) parses details and
 * screenshots and asks for prices. The price reply (case 1) stores props and prices and asks for a
 * login check. The login reply (case 2) calls bindProductInfo, which fills the views and attaches
 * the click listeners. currentProduct and properPrices are static and outlive this instance;
 * onProductLoaded and onProductUpdated replace them with a spec choice, either buying at once or
 * adding to the cart, whose reply (case 3) is shown as a toast.
 */
package com.bravenia.cc.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bravenia.app.DHActivity;
import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.entity.Product;
import com.bravenia.cc.entity.ProperPrice;
import com.bravenia.cc.listener.ActivityCallback;
import com.bravenia.cc.listener.ProductActionListener;
import com.bravenia.cc.util.PropertyUtils;
import com.bravenia.cc.view.Banner_Dh;
import com.bravenia.cc.view.Item_Dh;
import com.bravenia.cc.view.PurchaseDialog;
import com.bravenia.cc.view.Title_Dh;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductLocalLife_Activity extends DHActivity implements
		ProductActionListener, ActivityCallback {
	Context context = this;
	private TextView shopAddressText;
	private Banner_Dh banner;
	private Title_Dh titleBar;
	private LinearLayout messageLayout, makeSureLayout;
	private TextView memberPriceText, marketPriceText, giftEpText;
	private TextView salesText, postageText;
	private ImageView shopImage;
	private TextView shopNameText;
	private Button shopButton;
	private Button addCartButton, sureButton;
	private Button nothingButton;
	private Item_Dh changeMessageItem, productParamsItem, productDetailsItem,
			buyAppraseItem;
	private String[] screenshots; // 图片数组
	private ProgressDialog loadingDialog;
	String productId, shopName;
	String lastResult;
	List itemList;
	DHApplication app;
	String extraText;
	JSONObject priceJson = null;
	String[] productParams;
	/**
	 * Static, so a later instance of this screen overwrites the product that an earlier one
	 * loaded.
	 */
	static Product currentProduct;
	/**
	 * Public and static; replaced by bindProductInfo and by both spec-dialog callbacks.
	 */
	public static List<ProperPrice> properPrices;
	PurchaseDialog popupDialog;

	@Override
	public void onProductLoaded(Product product, List itemList,
			JSONObject priceJson) {
		// Takes the chosen spec, refreshes the price texts, then runs the buy listener directly
		// with sureButton as if it were pressed, and closes the dialog.
		currentProduct = product;
		properPrices = itemList;
		memberPriceText.setText(product.getMemberPrice() + "元");
		marketPriceText.setText("市场价：" + product.getMarketPrice() + "元");
		giftEpText.setText(product.getGiftEp() + "EP");
		new ProductLocalLifeBuyListener(this).onClick(sureButton);
		popupDialog.dismiss();
	}

	@Override
	public void onProductUpdated(Product product, List itemList,
			JSONObject priceJson) {
		currentProduct = product;
		properPrices = itemList;
		// Posts the chosen spec to the cart tagged 3, so the reply lands in case 3 and its "remsg"
		// is shown as a toast.
		request(ApiUrls.addToCartUrl, 2, 3,
				PropertyUtils.encodePurchase(currentProduct, properPrices, 0));
		popupDialog.dismiss();
	}

	@Override
	public void onReady() {

	}

	@Override
	public void onResponse(JSONObject json, String methodName, int taskId)
			throws JSONException {

		switch (taskId) {

		// Every field below is read with getString or getJSONObject, so one missing key throws
		// JSONException out of onResponse and the chain stops here.
		case 0:
			JSONObject dataList0 = json.getJSONObject("datalist");
			currentProduct = new Product();
			currentProduct.setBuyNums("1");
			currentProduct.setId(productId);
			currentProduct.setAddress(dataList0.getJSONObject("extra")
					.getString("address"));
			currentProduct.setArea(dataList0.getJSONObject("extra").getString(
					"area"));

			currentProduct.setSales(dataList0.getJSONObject("extra").getString(
					"sales"));
			currentProduct.setShopMobile(dataList0.getJSONObject("extra")
					.getString("shopTel"));
			currentProduct.setShopAddress(dataList0.getJSONObject("extra")
					.getString("shopaddress"));
			JSONObject pObject = dataList0.getJSONObject("proinfo");

			// With no productParam, props becomes "[]" so bindProductInfo takes its no-spec
			// branch, and the parameter list holds the single entry "0".
			if (pObject.isNull("productParam")) {
				currentProduct.setProps("[]");
				productParams = new String[] { "0" };
			} else {

				// Props keep the raw JSON text of the array, while productParams gets each element
				// as its own string.
				currentProduct.setProps(pObject.getString("productParam"));
				JSONArray paramsJson = pObject.getJSONArray("productParam");
				productParams = new String[paramsJson.length()];
				for (int i = 0; i < paramsJson.length(); i++) {
					productParams[i] = paramsJson.getString(i);
				}
			}
			System.out.println(currentProduct.getProps());
			currentProduct.setBuyEp(pObject.getString("buyep"));
			currentProduct.setContent(pObject.getString("content"));
			currentProduct.setExpiry(pObject.getString("expiry"));
			currentProduct.setModuleId(pObject.getString("faremoduleid"));
			currentProduct.setFareType(pObject.getString("faretype"));
			currentProduct.setMarketPrice(pObject.getString("market_price"));
			currentProduct.setMemberPrice(pObject.getString("member_price"));
			currentProduct.setCommentType(pObject.getString("commenttype"));
			currentProduct.setGiftEp(pObject.getString("giftep"));
			currentProduct.setProductCode(pObject.getString("productcode"));
			currentProduct.setShopId(pObject.getString("shopid"));
			currentProduct.setShopname(pObject.getString("shopName"));
			currentProduct.setPopularity(pObject.getString("showcount"));
			currentProduct.setName(pObject.getString("title"));

			JSONArray jsonArray0 = dataList0.getJSONObject("proinfo")
					.getJSONArray("screenshot");
			screenshots = new String[jsonArray0.length()];
			for (int i = 0; i < jsonArray0.length(); i++) {
				screenshots[i] = jsonArray0.getString(i);
			}

			// An empty screenshot array leaves the icon unset, and the chain goes on.
			if (screenshots.length > 0) {
				currentProduct.setIcon(screenshots[0]);
			}

			request(ApiUrls.proPriceUrl, 1, 1, productId);

			loadingDialog.cancel();

			break;

		case 1:
			// Price data is applied only when methodName is "1"; the login check is requested in
			// every case.
			if (methodName.equals("1")) {
				JSONObject dataList = json.getJSONObject("datalist");
				String priceStr = dataList.getString("prices");
				// Strips every backslash, e.g. {\"0_0\":{...}} becomes {"0_0":{...}}, so
				// bindProductInfo can parse it with new JSONObject.
				priceStr = priceStr.replace("\\", "");
				// Replaces the props set in case 0 with those from the price reply.
				currentProduct.setProps(dataList.getString("props"));
				currentProduct.setPrices(priceStr);

			}

			request(ApiUrls.checkLoginUrl, 1, 2);
			break;

		case 2:
			// Keeps the login reply's methodName; binding waits until this last step so that props
			// and prices are already set.
			lastResult = methodName;
			bindProductInfo();

			loadingDialog.cancel();
			break;
		case 3:
			Toast.makeText(context, json.getString("remsg"),
					Toast.LENGTH_SHORT).show();
			break;
		}

	}

	@Override
	public void onBack() {
		finish();
	}

	@Override
	public void onPurchaseDialogExit() {
		popupDialog.dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_localife);
		app = (DHApplication) getApplicationContext();

		// The show call makes the dialog cancelable, and the next two lines turn that off, so only
		// code can close it.
		loadingDialog = ProgressDialog.show(this, "", "请稍等，正在加载数据...", true, true);
		loadingDialog.setCancelable(false);
		loadingDialog.setCanceledOnTouchOutside(false);

		initViews();
		Intent intent = this.getIntent();
		productId = intent.getStringExtra("id");
		shopName = intent.getStringExtra("shop_name");
		// Starts the chain with the "id" extra; the reply comes back as case 0.
		request(ApiUrls.productUrl, 1, 0, productId);

	}

	/**
	 * Only the comments listener is attached here; the other listeners wait for bindProductInfo,
	 * after the data has arrived.
	 */
	public void initViews() {
		titleBar = (Title_Dh) findViewById(R.id.title_dh);
		titleBar.configureWithFunc(this, 0, R.string.product_detail,
				R.string.share);
		// 标题
		banner = (Banner_Dh) findViewById(R.id.locallayout_pager);
		messageLayout = (LinearLayout) findViewById(R.id.locallist_message);
		makeSureLayout = (LinearLayout) findViewById(R.id.localmakesure);
		memberPriceText = (TextView) findViewById(R.id.localmem_price);
		// 会员价
		marketPriceText = (TextView) findViewById(R.id.localmar_price);
		// Adds strike-through and keeps the other paint flags.
		marketPriceText.setPaintFlags(marketPriceText.getPaintFlags()
				| Paint.STRIKE_THRU_TEXT_FLAG);
		// 市场价
		giftEpText = (TextView) findViewById(R.id.localgift_ep);
		// 赠送的EP
		shopAddressText = (TextView) findViewById(R.id.localshop_address);
		// 所在地区
		salesText = (TextView) findViewById(R.id.local_sales);
		postageText = (TextView) findViewById(R.id.localgift_postage);

		shopImage = (ImageView) findViewById(R.id.locallift_shopimage);
		// 商家图标
		shopNameText = (TextView) findViewById(R.id.locallift_shopname);
		// 商家名称
		shopButton = (Button) findViewById(R.id.locallift_shopbtn);
		// 进入商家按钮
		addCartButton = (Button) findViewById(R.id.localaddcart);
		// 加入购物车按钮
		sureButton = (Button) findViewById(R.id.localsure);
		// 确定按钮
		nothingButton = (Button) findViewById(R.id.localnothing);
		changeMessageItem = (Item_Dh) findViewById(R.id.local_Changemessage);
		// 更多商品信息
		productParamsItem = (Item_Dh) findViewById(R.id.local_productParams);
		// 商品参数按钮
		productDetailsItem = (Item_Dh) findViewById(R.id.local_productDetails);
		// 商品详情按钮
		productDetailsItem.setBackC(R.color.gray_item_dh);
		buyAppraseItem = (Item_Dh) findViewById(R.id.local_BuyApprase);
		// 买家评价按钮
		buyAppraseItem.setBackC(R.color.gray_item_dh);
		buyAppraseItem.setOnClickListener(new ProductLocalLifeCommentsListener(
				this));
		// 跳转至买家评价
	}

	/**
	 * Needs currentProduct with props and prices from case 1. Sizes are given as design values and
	 * scaled with DisplayUtil.scaleForWidth for the screen width.
	 */
	@SuppressWarnings("unchecked")
	public void bindProductInfo() {
		changeMessageItem.setView(R.string.product_information);
		// 商品基本信息
		changeMessageItem.setArrow(R.drawable.tab_more);
		changeMessageItem.setArrowSize(DisplayUtil.scaleForWidth(app, 55),
				DisplayUtil.scaleForWidth(app, 42));
		productParamsItem.setView(R.string.product_param);
		productDetailsItem.setView(R.string.product_detail);
		buyAppraseItem.setView(R.string.product_buyersevaluation);
		itemList = new ArrayList();
		messageLayout.getLayoutParams().height = DisplayUtil.scaleForWidth(
				app, 584);
		LinearLayout.LayoutParams viewP = (LinearLayout.LayoutParams) makeSureLayout.getLayoutParams();
		viewP.height = DisplayUtil.scaleForWidth(app, 100);
		viewP.setMargins(0, DisplayUtil.scaleForWidth(app, 100), 0, 0);
		makeSureLayout.setPadding(DisplayUtil.scaleForWidth(app, 40),
				DisplayUtil.scaleForWidth(app, 10),
				DisplayUtil.scaleForWidth(app, 40),
				DisplayUtil.scaleForWidth(app, 10));
		makeSureLayout.setLayoutParams(viewP);
		String member_price = currentProduct.getMemberPrice();
		String market_price = currentProduct.getMarketPrice();
		memberPriceText.setText(member_price + "元");
		marketPriceText.setText("市场价：" + market_price + "元");
		titleBar.setTitle(currentProduct.getName());
		giftEpText.setText(currentProduct.getGiftEp() + "EP");
		shopAddressText.setText("所在地：" + currentProduct.getShopAddress());
		salesText.setText("已卖出：" + currentProduct.getSales());
		// A fare type of "1" shows that the seller pays postage; any other value shows the buyer.
		if (currentProduct.getFareType().equals("1")) {
			postageText.setText("卖家承担");
		} else {
			postageText.setText("买家承担");
		}
		shopNameText.setText(currentProduct.getShopname());
		String propsString = currentProduct.getProps();
		String priceStr = currentProduct.getPrices();

		try {

			// "[]" marks a product without specs; otherwise the props and prices are parsed into
			// one ProperPrice per property.
			if (!"[]".equals(propsString)) {
				properPrices = PropertyUtils.parsePrices(propsString, priceStr);

				String[] attrName = new String[properPrices.size()];
				String[] attrValId = new String[properPrices.size()];
				for (int i = 0; i < properPrices.size(); i++) {
					// Wraps each entry in a literal backslash-quote pair, so the properties
					// Color:Red and Size:L give attr [\"Color:Red\", \"Size:L\"] once
					// Arrays.toString joins them with ", ".
					attrName[i] = "\\\""
							+ ((ProperPrice) properPrices.get(i))
									.getPropName()
							+ ":"
							+ ((ProperPrice) properPrices.get(i))
									.getValueName() + "\\\"";
					attrValId[i] = "\\\""
							+ ((ProperPrice) properPrices.get(i)).getValueId()
							+ "\\\"";
				}
				Log.e("ATTR String:",
						Arrays.toString(attrName) + "\n"
								+ Arrays.toString(attrValId));
				currentProduct.setAttr(Arrays.toString(attrName));
				currentProduct.setAttrKey(Arrays.toString(attrValId));
				// Picks the price entry whose key buildPropertyString makes from the parsed
				// properties; products without specs use the fixed key "0_0".
				priceJson = new JSONObject(priceStr)
						.getJSONObject(PropertyUtils.buildPropertyString(
								properPrices, true, false));
			} else {
				priceJson = new JSONObject(priceStr).getJSONObject("0_0");
				currentProduct.setAttr("");
				currentProduct.setAttrKey("");
			}

		} catch (JSONException e) {

			// A parse failure is only printed, so priceJson keeps its earlier value and the
			// listeners below are still attached.
			e.printStackTrace();
		}
		productParamsItem
				.setOnClickListener(new ProductLocalLifeParamsListener(this));
		productDetailsItem
				.setOnClickListener(new ProductLocalLifeDetailsListener(this));
		// 跳转至商品详情页面
		addCartButton
				.setOnClickListener(new ProductLocalLifeRequestListener(this));
		sureButton.setOnClickListener(new ProductLocalLifeBuyListener(this));
		nothingButton.getLayoutParams().width = DisplayUtil.scaleForWidth(app,
				60);
		changeMessageItem
				.setOnClickListener(new ProductLocalLifeSpecDialogListener(this));
	}

	/**
	 * Banner scrolling runs only while the screen is visible; onStop stops it.
	 */
	protected void onStart() {
		banner.startAutoScroll();
		super.onStart();
	}

	@Override
	protected void onStop() {
		banner.stopAutoScroll();

		super.onStop();
	}

}

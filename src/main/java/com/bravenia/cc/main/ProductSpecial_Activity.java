/*
 * Shows one promotional product on a screen and sends the buyer on to ordering or adds the product
 * to the cart. onCreate replays a cached product response through onResponse as callback 8, or
 * requests the product as callback 0. Each response then starts the next request in a fixed chain:
 * prices (1), login check (2), favorite status (5) and cart count (6), and bindData fills the
 * screen only at the end. Dialog and listener objects call back into onProductLoaded to buy now,
 * or into onProductUpdated to add to the cart. State is shared through the static product and
 * propPrices fields and through cartItems and the popup dialog.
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
import android.widget.TextView;
import android.widget.Toast;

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

/**
 * Implements ProductActionListener for the purchase dialog callbacks and ActivityCallback so that
 * request() results arrive in onResponse with the callbackId passed to each request.
 */
public class ProductSpecial_Activity extends DHActivity implements ProductActionListener,
		ActivityCallback {

	Context context = this;
	private Item_Dh productItem;
	private Item_Dh parameterItem;
	private Item_Dh appraiseItem;
	private LinearLayout cartLayout;// 购物车背景
	private ImageView cartImage;// 购物车
	private BadgeView cartBadge;// 购物车角标
	private ImageView backImage;// 后退
	PurchaseDialog popupDialog;
	private ImageView productImage;
	/**
	 * These static fields are shared by every instance of this activity, so a second instance
	 * overwrites the first one's product and property prices.
	 */
	static Product product;// 产品实体
	/**
	 * Price entry for the current property combination, picked out of the product's prices JSON in
	 * bindData.
	 */
	JSONObject priceData=null;
	/**
	 * List of ProperPrice objects; bindData builds it from the product's props and prices, and the
	 * dialog callbacks replace it.
	 */
	public static List propPrices;
	private ImageView changeImage;
	private Banner_Dh banner;
	private RelativeLayout titleCollectLayout;
	private TextView productTitleText;//产品标题
	private LinearLayout messageLayout;
	private LinearLayout makeSureLayout;
	
	private RelativeLayout shopLayout;
	private RelativeLayout oneLayout;
	private RelativeLayout twoLayout;
	private RelativeLayout threeLayout;
	private Button shopButton;// 进入商家
	private TextView shopListText;
	
	private TextView memberPriceText;
	private TextView marketPriceText;
	private TextView buyEpText;
	private TextView buyTxText;
	private TextView cityAreaText;
	TextView postageText;
	TextView postageTipText;
	private Button sureButton;
	private Button addCartButton;
	private CheckBox collectCheck;// 收藏
	private TextView attrText;
	private TextView expiryText;
	/**
	 * Cart count as text, copied from the "datalist" string of the cart-count responses and shown
	 * on cartBadge.
	 */
	private String buyCount="0";
	private String[] screenshots;// 轮播图片
	
	
	private RelativeLayout changeLayout;

	String activeId;// 活动ID
	private int screenWidth;
	private String shopName;

	/**
	 * Set to "1" only by onProductUpdated; case 3 dismisses the dialog only when it is "1".
	 */
	private String loaded;// 成功加入购物车标志
	String pendingValue;
	// 产品参数
	String[] productParams;

	// 下单相关参数
	String resultCode;// 登录检查返回状态码
	/**
	 * Holds the CartItem list passed to the order screen; bindData creates it, so addToCart needs
	 * bindData to have run first.
	 */
	List cartItems;// 保存产品的购物车List

	/**
	 * Becomes true after the first favorite-status response, so from then on onStart reruns the
	 * chain from the login check.
	 */
	private boolean needRefresh = false;

	@Override
	public void onReady() {

	}

	/**
	 * Buy-now callback: stores the chosen product and properties in the static fields, shows their
	 * prices and attributes, then goes straight to the order screen through addToCart.
	 */
	@Override
	public void onProductLoaded(Product product, List propPrices,
			JSONObject priceData) {
		ProductSpecial_Activity.product = product;
		ProductSpecial_Activity.propPrices = propPrices;

		String hostPrice = product.getMemberPrice();
		String shopPrice = product.getMarketPrice();

		memberPriceText.setText(hostPrice + "元");
		marketPriceText.setText("市场价：" + shopPrice + "元");
		buyEpText.setText(product.getBuyEp() +"EP");

		// bindData sets an empty attr when the product has no properties ("[]"), and then this
		// placeholder text is shown.
		if (product.getAttr().equals("")) {
			attrText.setText("没有可选属性信息");
		}else{
			// Strips the brackets, quotes and backslashes that bindData puts in; for example
			// [\"Color:Red\", \"Size:L\"] becomes Color:Red, Size:L.
			String gg=product.getAttr().replace("[", "");
			String gg1=gg.replace("]", "");
			String gg2=gg1.replace("\"", "");
			String gg3=gg2.replace("\\", "");
			attrText.setText("选择："+gg3);
		}

		addToCart();
	}

	/**
	 * Wraps the single product in a CartItem for its shop, puts the order fields into a Bundle and
	 * opens the physical or virtual order screen, depending on the product type.
	 */
	private void addToCart() {
		// The product id is set to the activity ID, so the order screen gets the activity ID and
		// not a catalog product ID.
		product.setId(activeId);
		product.setBuyNums(product.getBuyNums());

		List il = new ArrayList();
		il.add(product);
		// 第一个商家的商品
		CartItem cart = new CartItem();
		cart.setShopId(product.getShopId());
		cart.setShopName(product.getShopname());
		cart.setProducts(il);
		// Appends to the list created in bindData; the list is recreated only when bindData runs
		// again.
		cartItems.add(cart);

		Bundle bundle = new Bundle();
		// A product type of "0" goes to EntityCartMakeOrder_Activity; any other value goes to
		// InventedCartMakeOrder_Activity.
		Intent intent = null;
		//判断是否是虚拟还是实物
		if (product.getCommentType().equals("0")) {
			intent = new Intent(context, EntityCartMakeOrder_Activity.class);
			// The "activceType" extra of 5 is added only for physical products; 5 is also the
			// value passed to PropertyUtils.encodePurchase in onProductUpdated.
			bundle.putInt("activceType", 5);

		} else {
			intent = new Intent(context, InventedCartMakeOrder_Activity.class);
		}
		// 参数传递
		bundle.putString("from", "product");
		bundle.putString("tprice", product.getMemberPrice());
		// org.json's getString turns a JSON null into the text "null", so these checks send "0" in
		// place of a missing EP value.
		if (product.getGiftEp().equals("null")) {
			bundle.putString("tgiftep", "0");
		} else {
			bundle.putString("tgiftep", product.getGiftEp());
		}
		if (product.getBuyEp().equals("null")) {
			bundle.putString("tbuyep", "0");
		} else {
			bundle.putString("tbuyep", product.getBuyEp());
		}
		 // The cast needs cartItems to be an ArrayList, which bindData makes sure of.
		 bundle.putParcelableArrayList("orderList", (ArrayList)
		 cartItems);

		// 添加属性信息
		JSONArray array = new JSONArray();
		String payJSONObject = "";
		try {

			// A product with no properties has props "[]" and sends an empty "prop" string.
			if (!"[]".equals(product.getProps())) {
				for (int i = 0; i < propPrices.size(); i++) {
					JSONObject o = new JSONObject();
					o.put("k_id", ((ProperPrice) propPrices.get(i)).getPropId());
					o.put("k_title", ((ProperPrice) propPrices.get(i)).getPropName());
					o.put("v_id",((ProperPrice) propPrices.get(i)).getValueId());
					o.put("v_title", ((ProperPrice) propPrices.get(i)).getValueName());
					System.out.println(((ProperPrice) propPrices.get(i)).getPropId());
					array.put(i, o);
				}

				// Wraps the property array in a further array, so two properties give
				// [[{k_id..},{k_id..}]].
				payJSONObject = new JSONStringer().array().value(array).endArray().toString();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		bundle.putString("prop", payJSONObject);
		intent.putExtras(bundle);
				
		// 跳转
		startActivity(intent);
				
		// The purchase dialog is closed only after startActivity, so popupDialog must be set
		// before this method is called.
		popupDialog.dismiss();
	}

	@Override
	public void onResponse(JSONObject response, String status, int callbackId)
			throws JSONException {
		// The callbackId names the request a response belongs to: 0 product, 1 prices, 2 login, 3
		// add to cart, 4 favorite toggle, 5 favorite status, 6 and 7 cart count, 8 cached product.
		switch (callbackId) {
		// 产品条目
		case 0:
			// Caches the raw response under the activity ID plus "e" with 120 as the lifetime
			// argument; onCreate reads this key to skip the network request.
			CacheManager
					.getInstance(context)
					.put(activeId + "e", response,
							120);
			JSONObject datalist = response.getJSONObject("datalist");

			product = new Product();
			product.setId(activeId);
			product.setBuyEp(datalist.getString("buyEp"));
			product.setGiftEp(datalist.getString("giftEp"));
			product.setArea(datalist.getString("cityName"));
			product.setContent(datalist.getString("content"));
			product.setExpiry(datalist.getString("expiry"));
			product.setModuleId(datalist.getString("faremoduleid"));
			product.setFareType(datalist.getString("faretype"));
			product.setMarketPrice(datalist.getString("marketPrice"));
			product.setMemberPrice(datalist.getString("memberPrice"));

			// 添加产品参数属性
			if (datalist.isNull("productParam")) {
				// When productParam is null, productParams becomes the single entry "0".
				String[] proParam = new String[1];
				proParam[0] = "0";
				productParams = proParam;
			} else {
				JSONArray product_Param = datalist.getJSONArray("productParam");

				String[] proParam = new String[product_Param.length()];

				for (int i = 0; i < product_Param.length(); i++) {

					proParam[i] = product_Param.getString(i);
				}
				productParams = proParam;
			}
			// 虚拟或实体
			product.setCommentType(datalist.getString("productType"));
			product.setSales(datalist.getString("sales"));

			// 解析产品图片
			if (!datalist.isNull("screenshot")) {
				JSONArray screenArray = datalist.getJSONArray("screenshot");
				String[] screenshotArray = new String[screenArray.length()];
				for (int i = 0; i < screenArray.length(); i++) {
					screenshotArray[i] = screenArray.getString(i);
				}
				screenshots = screenshotArray;
				// The first screenshot, if there is one, becomes the product icon used in the
				// cart.
				if (screenshots.length > 0) {
					product.setIcon(screenshots[0]);
				}

			} else {
				screenshots = new String[0];
			}
			// 设置商家ID
			product.setShopId(datalist.getString("shopId"));
			product.setShopname(datalist.getString("shopName"));
			product.setShopType(datalist.getString("shopType"));
			product.setShopLogo(datalist.getString("shoplogo"));
			// 标题
			product.setName(datalist.getString("title"));
			// 默认1
			product.setBuyNums("1");

			// 获取价格列表
			request(ApiUrls.temaiPriceUrl, 1, 1, activeId);
			// Case 0 ends by requesting the price list, so the screen is not bound until the rest
			// of the chain finishes.
			break;
		// 活动商品的价格列表
		case 1:
			// Props and prices are stored only on success; on failure the chain still goes on to
			// the login check.
			if (status.equals("1")) {

				JSONObject datalistPrice = response.getJSONObject("datalist");

				String prices = datalistPrice.getString("prices");
				// 转换
				String temp = prices;
				// Backslashes are removed so that bindData can parse prices with new JSONObject.
				prices = temp.replace("\\", "");
				product.setProps(datalistPrice.getString("props"));
				product.setPrices(prices);
			}
			// The login check is requested whatever the price status was.
			request(ApiUrls.checkLoginUrl, 1, 2);
			break;
		// 检查登录
		case 2:
			// The login status is stored, and the chain goes on whether or not the user is logged
			// in.
			this.resultCode = status;

			// The favorite-status path is "1/" followed by the activity ID.
			request(ApiUrls.favoriteIsExistUrl, 1, 5, "1" + "/" + activeId);
			break;
		// 加入购物车
		case 3:
			// Only a successful add refreshes the badge, through case 7; the server's remsg is
			// shown as a toast either way.
			if (status.equals("1")) {

				request(ApiUrls.cartCountsUrl, 1, 7);
			}
			Toast.makeText(context, response.getString("remsg"),
					Toast.LENGTH_SHORT).show();
			// This dismisses the dialog only for adds started by onProductUpdated, which sets
			// loaded.
			if (loaded.equals("1")) {
				popupDialog.dismiss();
			}
			break;
		// 收藏操作结果
		case 4:
			// The checkbox image follows the server status and not the checkbox's own checked
			// state.
			if (status.equals("1")) {
				collectCheck.setBackgroundResource(R.drawable.collect);
				showToast(response.getString("remsg"));
			} else {
				collectCheck.setBackgroundResource(R.drawable.uncollect);
				showToast(response.getString("remsg"));
			}
			break;
		// 是否已收藏
		case 5:

			// Set here so that onStart reloads login, favorite and cart state when the activity is
			// shown again.
			needRefresh = true;
			if (status.equals("1")) {
				collectCheck.setBackgroundResource(R.drawable.collect);
			} else {
				collectCheck.setBackgroundResource(R.drawable.uncollect);
			}

			// 更新购物车角标
			request(ApiUrls.cartCountsUrl, 1, 6);

			break;
		// 获取购物车角标
		case 6:

			if (status.equals("1")) {

				buyCount = response.getString("datalist");
				System.out.println("num : " + buyCount);
				cartBadge.setText(buyCount);
			} else if (!status.equals("-2")) {
				showShortToast(response.getString("remsg"));
			}

			// bindData runs at the end of the chain whatever the cart-count status was, so a
			// failed count doesn't stop the screen from being filled.
			bindData();
			break;
		// 加入购物车后更新角标
		case 7:
			// Unlike case 6, every status other than "1" shows remsg here.
			if (status.equals("1")) {
				buyCount = response.getString("datalist");
				System.out.println("num : " + buyCount);
				cartBadge.setText(buyCount);
			}

			else {
				showShortToast(response.getString("remsg"));
			}
			break;

		// 缓存的产品数据
		case 8:
			// Same parsing as case 0, fed from the cached response in onCreate. This path also
			// requests prices from temaiPriceUrl.
			JSONObject datalist2 = response.getJSONObject("datalist");

			product = new Product();
			product.setId(activeId);
			product.setBuyEp(datalist2.getString("buyEp"));
			product.setGiftEp(datalist2.getString("giftEp"));
			product.setArea(datalist2.getString("cityName"));
			product.setContent(datalist2.getString("content"));
			product.setExpiry(datalist2.getString("expiry"));
			product.setModuleId(datalist2.getString("faremoduleid"));
			product.setFareType(datalist2.getString("faretype"));
			product.setMarketPrice(datalist2.getString("marketPrice"));
			product.setMemberPrice(datalist2.getString("memberPrice"));

			// 添加产品参数属性
			if (datalist2.isNull("productParam")) {
				String[] proParam = new String[1];
				proParam[0] = "0";
				productParams = proParam;
			} else {
				JSONArray product_Param = datalist2.getJSONArray("productParam");

				String[] proParam = new String[product_Param.length()];

				for (int i = 0; i < product_Param.length(); i++) {

					proParam[i] = product_Param.getString(i);
				}
				productParams = proParam;
			}
			// 虚拟或实体
			product.setCommentType(datalist2.getString("productType"));
			product.setSales(datalist2.getString("sales"));

			// 解析产品图片
			if (!datalist2.isNull("screenshot")) {
				JSONArray screenArray = datalist2.getJSONArray("screenshot");
				String[] screenshotArray = new String[screenArray.length()];
				for (int i = 0; i < screenArray.length(); i++) {
					screenshotArray[i] = screenArray.getString(i);
				}
				screenshots = screenshotArray;
				if (screenshots.length > 0) {
					product.setIcon(screenshots[0]);
				}

			} else {
				screenshots = new String[0];
			}
			// 设置商家ID
			product.setShopId(datalist2.getString("shopId"));
			product.setShopname(datalist2.getString("shopName"));
			product.setShopType(datalist2.getString("shopType"));
			product.setShopLogo(datalist2.getString("shoplogo"));
			// 标题
			product.setName(datalist2.getString("title"));
			// 默认1
			product.setBuyNums("1");

			// 获取价格列表
			request(ApiUrls.temaiPriceUrl, 1, 1, activeId);
			break;
		default:
			break;
		}

	}

	/**
	 * Finds the views and sizes them through DisplayUtil.scaleForWidth; it must run before any
	 * response handler, since those write to these views.
	 */
	public void initViews() {
		backImage = (ImageView) findViewById(R.id.return_back);
		RelativeLayout.LayoutParams bparam = (RelativeLayout.LayoutParams) backImage
				.getLayoutParams();
		bparam.setMargins(DisplayUtil.scaleForWidth(app, 25),
				DisplayUtil.scaleForWidth(app, 5),
				DisplayUtil.scaleForWidth(app, 10),
				DisplayUtil.scaleForWidth(app, 5));
		bparam.width = DisplayUtil.scaleForWidth(app, 87);
		bparam.height = DisplayUtil.scaleForWidth(app, 35);

		cartLayout = (LinearLayout) findViewById(R.id.pro_shopcart);
		
		cartImage = (ImageView) findViewById(R.id.shopping_cart);
		// The badge is attached to the cart image and shown right away, before any count has
		// arrived.
		cartBadge = new BadgeView(this, cartImage);
		cartBadge.setTextSize(10.0f);
		cartBadge.setTextColor(-1); // white
		cartBadge.setBadgePosition(2);
		cartBadge.setBadgeBackgroundColor(Color.RED); // red
		cartBadge.setBadgeMargin(20, 5);
		cartBadge.show();


		collectCheck = (CheckBox) findViewById(R.id.Check_collect);
		collectCheck.getLayoutParams().width=collectCheck.getLayoutParams().height=DisplayUtil.scaleForWidth(app, 52);

		productItem = (Item_Dh) findViewById(R.id.productdh);
		// 产品参数
		productItem.setBackC(R.color.white);
		parameterItem = (Item_Dh) findViewById(R.id.PSparameter);
		// 商品详情
		parameterItem.setBackC(R.color.white);
		appraiseItem = (Item_Dh) findViewById(R.id.PSBuyApprase);
		// 买家点评
		appraiseItem.setBackC(R.color.white);

		banner = (Banner_Dh)findViewById(
				R.id.specoallayout_pager);
		banner.getLayoutParams().height=DisplayUtil.scaleForWidth(app, 640);
		titleCollectLayout=(RelativeLayout) findViewById(R.id.pro_title_collect);
		// An alpha of 150 out of 255 makes the title bar background partly transparent over the
		// banner.
		titleCollectLayout.getBackground().setAlpha(150);
		productTitleText=(TextView) findViewById(R.id.pro_title);
		productImage=(ImageView) findViewById(R.id.PS_image);
		productImage.getLayoutParams().width=productImage.getLayoutParams().height=DisplayUtil.scaleForWidth(app, 70);
		messageLayout=(LinearLayout) findViewById(R.id.specol_list_message);
		makeSureLayout=(LinearLayout) findViewById(R.id.specoalmakesure);
		addCartButton=(Button) findViewById(R.id.specoaladdcart);
		memberPriceText=(TextView) findViewById(R.id.PSMem_price);
		marketPriceText=(TextView) findViewById(R.id.PSMar_price);
		buyEpText=(TextView) findViewById(R.id.PSbuyep);
		buyTxText=(TextView) findViewById(R.id.PSbuyTX);
		sureButton=(Button) findViewById(R.id.PSsure);
		cityAreaText=(TextView) findViewById(R.id.PScityArea);
		postageText=(TextView) findViewById(R.id.PSpostage);
		postageTipText=(TextView) findViewById(R.id.PSpostageTX);
		expiryText=(TextView) findViewById(R.id.PSexpiry);
		
		
		shopLayout=(RelativeLayout) findViewById(R.id.PS_shop);
		shopLayout.getLayoutParams().height=DisplayUtil.scaleForWidth(app, 110);
		oneLayout=(RelativeLayout) findViewById(R.id.PS_one);
		oneLayout.getLayoutParams().height=DisplayUtil.scaleForWidth(app, 90);
		twoLayout=(RelativeLayout) findViewById(R.id.PS_two);
		twoLayout.getLayoutParams().height=DisplayUtil.scaleForWidth(app, 90);
		threeLayout=(RelativeLayout) findViewById(R.id.PS_three);
		threeLayout.getLayoutParams().height=DisplayUtil.scaleForWidth(app, 90);
		
		shopButton=(Button) findViewById(R.id.PS_shopbtn);
		shopListText=(TextView) findViewById(R.id.PS_shoplist);
		
		changeImage=(ImageView) findViewById(R.id.ChangemessageImg);
		changeImage.getLayoutParams().width=DisplayUtil.scaleForWidth(app, 15);
		changeImage.getLayoutParams().height=DisplayUtil.scaleForWidth(app, 25);
		// changeLabel is declared after this method but is a field like the others, so the
		// assignment is valid here.
		changeLabel=(TextView) findViewById(R.id.ChangemessageText);
		changeLabel.getLayoutParams().width=DisplayUtil.scaleForWidth(app, 30);
		attrText=(TextView) findViewById(R.id.ChangemessageTx);
		changeLayout=(RelativeLayout) findViewById(R.id.PSChangemessage);

		// 添加产品评价监听器
		appraiseItem.setOnClickListener(new ProductSpecialCommentListener(this));
		// 商家列表
		shopButton.setOnClickListener(new ProductSpecialShopListener(this));
		
	}

	private TextView changeLabel;

	/**
	 * Counts down for virtual products; bindData replaces it and onDestroy cancels it.
	 */
	private ProductSpecialCountdownTimer countdownTimer;

	

	/**
	 * Add-to-cart callback: stores the dialog's choice in the static fields and posts it as
	 * callback 3, encoded by PropertyUtils.encodePurchase with type 5.
	 */
	@Override
	public void onProductUpdated(Product product, List proArray,
			JSONObject priceData) {
		ProductSpecial_Activity.product = product;
		ProductSpecial_Activity.propPrices = proArray;
		request(ApiUrls.addToCartUrl, 2, 3,
				PropertyUtils.encodePurchase(ProductSpecial_Activity.product, ProductSpecial_Activity.propPrices, 5));
		// Set after the request call; case 3 checks this flag to decide whether to dismiss the
		// dialog.
		loaded = "1";
	}

	DHApplication app;


	/**
	 * Fills the screen from the parsed product and wires every click listener; it runs once per
	 * pass through the request chain, so a refresh from onStart binds again and resets cartItems.
	 */
	public void bindData() {

		collectCheck.setOnClickListener(new ProductSpecialFavoriteListener(this));

		// An empty product name falls back to the generic product details heading.
		if (product.getName().equals(null)||product.getName().equals("")) {
			productTitleText.setText("商品详情");
		}else{
			productTitleText.setText(product.getName());
		}
		backImage.setOnClickListener(new ProductSpecialCloseListener(this));

		cartLayout.setOnClickListener(new ProductSpecialTabListener(this));
		
		productItem.setView(R.string.product_param);
		// 查看产品参数
		productItem.setOnClickListener(new ProductSpecialParamsListener(this));

		parameterItem.setView(R.string.product_detail);
		appraiseItem.setView(R.string.product_buyersevaluation);

		// The banner gets the screenshots, the value 640 and the screen width converted from
		// pixels to dp.
		banner.setImages(screenshots, 640, DisplayUtil.pxToDp(context, screenWidth));
		messageLayout.getLayoutParams().height=DisplayUtil.scaleForWidth(app, 790);
		messageLayout.getLayoutParams().width=DisplayUtil.scaleForWidth(app, 640);
		LinearLayout.LayoutParams mparam=(LinearLayout.LayoutParams) makeSureLayout.getLayoutParams();
		mparam.height=DisplayUtil.scaleForWidth(app, 100);
		mparam.setMargins(0, DisplayUtil.scaleForWidth(app, 100), 0, 0);
		makeSureLayout.setPadding(DisplayUtil.scaleForWidth(app, 40), DisplayUtil.scaleForWidth(app, 10), DisplayUtil.scaleForWidth(app, 40), DisplayUtil.scaleForWidth(app, 10));
		makeSureLayout.setLayoutParams(mparam);
		// 购物项
		cartItems = new ArrayList();
		shopListText.setText(product.getShopname());

		String hostPrice = product.getMemberPrice();
		String shopPrice = product.getMarketPrice();

		memberPriceText.setText("￥"+hostPrice + "元");
		// The market price is shown with a strike-through line as the reference price.
		marketPriceText.setText(shopPrice + "元");
		// 加删除线
		marketPriceText.getPaint().setFlags(marketPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

		// For shop type "1" the label shows the EP that can be redeemed (buyEp); for other shop
		// types it shows the EP given (giftEp).
		if (product.getShopType().equals("1")) {
			buyEpText.setText("可抵"+product.getBuyEp() + "积分");
		} else {
			buyEpText.setText("赠送"+product.getGiftEp() + "积分");
		}
		
		// 店家LOGO
		ImageLoader.getInstance().displayImage(app.getImageBaseUrl() + product.getShopLogo(),
				productImage);

		// ====== 判断虚拟还是实物=======
		if (product.getCommentType().equals("1")) {
			// ================ 虚拟商品=============

			expiryText.setVisibility(View.GONE);
			cityAreaText.setVisibility(View.GONE);

			// Long.parseLong throws NumberFormatException if the expiry is not a whole number, for
			// example "null".
			long expiryDateLong = Long.parseLong(product.getExpiry());

			// Cancels the timer from an earlier bind so that two countdowns never run at once.
			if (countdownTimer != null) {
				countdownTimer.cancel();
			}
			// The expiry value times 1000 is the first timer argument, with a 1000 tick, so an
			// expiry of 90 gives 90000.
			countdownTimer = new ProductSpecialCountdownTimer(
					this, expiryDateLong * 1000, 1000);
			countdownTimer.start();
		} else {
			// ============ 实物商品==============

			// 承担方式
			if (product.getFareType().equals("1")) {
				// A fare type of "1" means the seller pays postage; any other value means the
				// buyer pays.
				postageText.setText("卖家承担");
			} else {
				postageText.setText("买家承担");
			}

		}

		// ======== 是否已售出处理================
		if (product.getSales().equals("null")) {
			// A sales value of "null" shows a bare "0" without the "sold" label.
			buyTxText.setText("0");
		} else {
			buyTxText.setText("已卖出："+product.getSales());
		}
		// =============== 地区=================
		if (product.getArea().equals("null")) {

			// A missing city clears the area text.
			cityAreaText.setText("");
		} else {

			cityAreaText.setText("所在地："+product.getArea());
		}

		// =============== 获取属性和价格 =================
        String props=product.getProps();
        String prices=product.getPrices();
		try {
		    // Products with properties look up their price entry by a key that PropertyUtils
		    // builds from the parsed propPrices; products without properties use the fixed key
		    // "0_0".
		    if (!"[]".equals(props)) {

				propPrices= PropertyUtils.parsePrices(props, prices);
				// 现在剩下的就是显示每个属性
				String[] attr=new String[propPrices.size()];
				String[] attrkey=new String[propPrices.size()];

				for (int i = 0; i < propPrices.size(); i++) {
			

					// Each attribute is written as name:value inside escaped quotes, for example
					// \"Color:Red\", and onProductLoaded strips these again.
					attr[i]="\\\""+((ProperPrice) propPrices.get(i)).getPropName()+":"+((ProperPrice) propPrices.get(i)).getValueName()+"\\\"";
					attrkey[i]="\\\""+((ProperPrice) propPrices.get(i)).getValueId()+"\\\"";
					
				}
				 Log.e("ATTR String:",
				 	Arrays.toString(attr) + "\n"
				 	+ Arrays.toString(attrkey));
				 product.setAttr(Arrays.toString(attr));
				 product.setAttrKey(Arrays.toString(attrkey));

				// getJSONObject throws if there is no matching key; the catch below only prints
				// it, leaving priceData unchanged.
				this.priceData = new JSONObject(prices)
						.getJSONObject(PropertyUtils.buildPropertyString(propPrices,
								true, false));
				
			} else {
				this.priceData = new JSONObject(prices)
						.getJSONObject("0_0");
				product.setAttr("");
				product.setAttrKey("");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The attribute text is reset to the generic prompt until a dialog callback sets the
		// chosen attributes.
		attrText.setText("选择：颜色、尺码、分类...");
		
		// 商品详情监听器
		parameterItem.setOnClickListener(new ProductSpecialDetailListener(this));
		// 加入购物车
		addCartButton.setOnClickListener(new ProductSpecialCartDialogListener(this));
		// 立即购买
		sureButton.setOnClickListener(new ProductSpecialBuyDialogListener(this));
		// The buy, add-to-cart and spec-selection dialogs are opened only through these listeners,
		// so they work only after the first bind.
		changeLayout.setOnClickListener(new ProductSpecialSpecDialogListener(this));
	}

	@Override
	public void onBack() {
		finish();
	}

	@Override
	public void onPurchaseDialogExit() {
		// Closes the same dialog that addToCart and case 3 close.
		popupDialog.dismiss();
	}

	private JSONObject cachedData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_special);
		// The application object is needed by DisplayUtil.scaleForWidth in initViews, so it is
		// taken before initViews runs.
		app = (DHApplication) getApplicationContext();
		DisplayMetrics dm = new DisplayMetrics();
		// 通过WindowManager获取DefaultDisplay对象，再用DefaultDisplay的getMetrics获取DisplayMetrics对象，再获取屏幕宽高
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Width in pixels, later converted to dp for the banner in bindData.
		screenWidth = dm.widthPixels;
		// 获取启动的意图
		Intent intent = getIntent();
		// 初始化控件
		initViews();
		// 获取活动ID
		activeId = intent.getStringExtra("activeId");
		// 获取商家名字
		shopName = intent.getStringExtra("shop_name");

		Log.d("/*-+++", activeId + "+++");

		// 获取保存的数据
		cachedData = CacheManager.getInstance(context).getAsJSONObject(
				activeId + "e");

		// A cached product response skips the network call: it is fed in as callback 8 with status
		// "1", and that path requests fresh prices.
		if (cachedData != null) { // cache data不为空
			try {
				onResponse(cachedData, "1", 8);
			} catch (JSONException e) {
				e.printStackTrace();
				// If the cached JSON fails to parse, the product is requested from the network as
				// callback 0.
				request(ApiUrls.mTemaiInfoUrl, 1, 0, activeId);
			}
		} else {
			// 请求专题活动
			request(ApiUrls.mTemaiInfoUrl, 1, 0, activeId);
		}
		

	}

	@Override
	protected void onStart() {
		// Skipped on the first start, because needRefresh turns true only after the first
		// favorite-status response.
		if (needRefresh) {

			request(ApiUrls.checkLoginUrl, 1, 2);
		}
		// Auto-scroll is started here and stopped in onStop, so the banner scrolls only while the
		// activity is visible.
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
		// Stops the countdown ticks, which would otherwise go on after the activity is gone.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		super.onDestroy();
	}
	
}

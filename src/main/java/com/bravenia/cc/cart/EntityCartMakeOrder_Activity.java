/*
 * Builds and submits an order-confirmation screen for the items in the launching intent: either a
 * single product (when from equals "product") or a cart grouped by shop. Setup runs as a chain.
 * onCreate posts the products to get shipping options, and each onResponse case fires the next
 * request: pay types, then addresses, then the user's points, after which the address, pay and
 * shop views are built. Building the address view requests freight per shop, and case 8 adds each
 * returned fee to the shared freight total. Submission runs through the user-info, password and
 * order-creation cases, ending in the order list, a balance payment, a web payment form or
 * PayAppActivity, depending on payId.
 */
package com.bravenia.cc.cart;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravenia.app.DHActivity;
import com.bravenia.app.DHApplication;
import com.bravenia.app.PayAppActivity;
import com.bravenia.app.R;
import com.bravenia.cc.bravenia.AliPay_Web_Activity;
import com.bravenia.cc.bravenia.Myorder;
import com.bravenia.cc.bravenia.NewAddress_activity;
import com.bravenia.cc.entity.CartItem;
import com.bravenia.cc.entity.ExpressInfo;
import com.bravenia.cc.entity.ExpressItem;
import com.bravenia.cc.entity.PayItem;
import com.bravenia.cc.entity.Product;
import com.bravenia.cc.entity.ReceiveAddress;
import com.bravenia.cc.http.HttpHelper;
import com.bravenia.cc.imageservice.ImageFetcher;
import com.bravenia.cc.listener.ActivityCallback;
import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.common.Base64Encoder;
import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.view.Title_Dh;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * Screen state is kept in per-shop lists (expressItems, modulIds, expressTypes, shopViews) that
 * are read with the same index as cartItems. productViews lists every product of every shop in
 * order. Several methods rely on these indexes lining up.
 */
public class EntityCartMakeOrder_Activity extends DHActivity implements ActivityCallback {
	Context activityContext = this;
	private Intent intent;
	private Title_Dh titleBar;
	/**
	 * CartItem entries taken from the orderList parcelable extra, each holding one shop's
	 * products. Single-product paths read only the first product of the first entry.
	 */
	private List cartItems;

	private TextView regionView;
	private TextView streetView;
	private Button submitButton;
	/**
	 * Balance string from the points responses; case 9 compares totalPrice against it before
	 * asking for the payment password.
	 */
	private String deposit;
	private ImageFetcher imageLoader;
	/**
	 * Set from orderID in a successful order-creation response (case 4), then sent with the
	 * balance payment or the web payment form request.
	 */
	String orderId = "";
	private TextView priceView; // 价钱
	private TextView integralView; // 积分
	/**
	 * Starts as the tprice extra. applyPoints replaces it with tprice plus freight minus all
	 * entered points, and case 9 checks it against deposit.
	 */
	private double totalPrice;// 总价钱
	private String giftPoints;// 赠送积分

	private String buyPoints;// 消耗积分

	/**
	 * Equals "product" for a single-product purchase; any other value selects the cart paths in
	 * freight calculation and submission.
	 */
	String from;
	private List shopViews = new ArrayList();
	/**
	 * One inflated row per product across all shops, in shop order and then product order. A
	 * product's row index is the product count of all earlier shops plus its own index.
	 */
	private List productViews = new ArrayList();
	private List payViews = new ArrayList();
	private CartViewHolder shopHolder;
	private CartViewHolder productHolder;
	private CartViewHolder payHolder;
	private LinearLayout addressContainer;
	private LinearLayout shopContainer;
	private LinearLayout payContainer;
	private LinearLayout addressRow; // 地址列表选择
	private TextView nameMobileView;
	private List payItems;
	private List expressItems;
	private LinearLayout addressLayout; // 手机号，省等信息

	private Product currentProduct;

	/**
	 * Fare type of the shop whose freight was calculated last. Only "2" requests a fee; any other
	 * value shows the price labelled as postage-free.
	 */
	private String fareType = "";

	/**
	 * Points entered per product, keyed "shopIndex_productIndex" with Integer values. Entering
	 * points again for the same product replaces the old value instead of adding to it.
	 */
	private Map epUsed;
	private DecimalFormat priceFormat;
	private TextView addressTitleView;
	private TextView payTitleView;
	// 物流信息
	List logisticsOptions;
	String[] logisticsNames;
	/**
	 * Sum of the fees returned in case 8 for all shops, each divided by 100. onAddressChosen
	 * resets it to 0 before sending new requests.
	 */
	private double freight;
	private List addresses;
	/**
	 * Indexed by a ship-mode code minus one, so code "1" selects the first name and "3" the last.
	 */
	private String[] shipModeNames = new String[] { "快递", "EMS", "平邮" };
	/**
	 * Module id chosen per shop. Case 0 fills it with the first option's id, or "0" when a shop
	 * has none, and selectShipMode changes it.
	 */
	private List modulIds; // 快递Id
	private List expressTypes; // 物流模式
	private String shopId;
	private String shopName;

	/**
	 * Read from the activceType int extra. It chooses the product id (the activity id for 1 and
	 * 2), the price and point labels, and the paypoint sent with a single order.
	 */
	private int activityType = 0;

	/**
	 * Set to true when the password check (case 5) returns status 1. Case 4 pays by balance only
	 * when firstGetOrderId is also set.
	 */
	private boolean passwordRequested;
	private AlertDialog passwordDialog;
	String payPassword;
	String addressId;
	private String points;
	private String payId;
	/**
	 * Id returned by NewAddress_activity. When it is non-empty, buildAddressView selects that
	 * address and expects it to be in the reloaded list.
	 */
	private String newAddressId = "";
	private DHApplication application;
	/**
	 * When empty, the address response (case 2) goes on to request points, and that reply rebuilds
	 * every section. Otherwise only the address section is rebuilt.
	 */
	private String addressKey = "";
	/**
	 * Set when a balance payment returns recode "6". While it is true, case 5 shows a lock toast
	 * instead of the password dialog. Only onBack clears it.
	 */
	private boolean passwordLockedValue = false;
	boolean firstGetOrderId = false;

	/**
	 * Needs intent and application to be set first. freight is still 0 here, so the first price line
	 * always shows a freight of 0.00.
	 */
	private void initViews() {
		titleBar = (Title_Dh) findViewById(R.id.title_dh_order);// 加载标题
		titleBar.configure(this, 0,
				R.string.order_sure);

		// These lists are created here rather than at declaration, so initViews must run before
		// any response handler or view builder touches them.
		addresses = new ArrayList();
		epUsed = new HashMap();
		imageLoader = new ImageFetcher(activityContext);
		expressItems = new ArrayList();
		modulIds = new ArrayList();
		expressTypes = new ArrayList();
		logisticsOptions = new ArrayList();
		payItems = new ArrayList();
		// Always two decimals with at least one integer digit; for example 98.5 is shown as
		// "98.50".
		priceFormat = new DecimalFormat("##0.00");
		addressRow = (LinearLayout) findViewById(R.id.my_address);
		addressContainer = (LinearLayout) findViewById(R.id.ecmo_addresslinear);
		shopContainer = (LinearLayout) findViewById(R.id.ecmo_shoplinear);
		payContainer = (LinearLayout) findViewById(R.id.ecmo_paylinear);
		addressTitleView = (TextView) findViewById(R.id.ecmo_addresstitle);
		payTitleView = (TextView) findViewById(R.id.ecmo_pay_title);
		priceView = (TextView) findViewById(R.id.ecmo_price);
		integralView = (TextView) findViewById(R.id.ecmo_integral);
		submitButton = (Button) findViewById(R.id.ecmo_sure);

		((LinearLayout.LayoutParams) payContainer.getLayoutParams()).setMargins(
				0, DisplayUtil.scaleForWidth(application, 20), 0,
				DisplayUtil.scaleForWidth(application, 20));
		payTitleView.getLayoutParams().height = DisplayUtil.scaleForWidth(application,
				80);
		payTitleView.setPadding(DisplayUtil.scaleForWidth(application, 35),
				DisplayUtil.scaleForWidth(application, 20), 0,
				DisplayUtil.scaleForWidth(application, 20));
		addressTitleView.setHeight(DisplayUtil.scaleForWidth(application, 80));
		addressTitleView.setPadding(DisplayUtil.scaleForWidth(application, 35),
				DisplayUtil.scaleForWidth(application, 10), 0,
				DisplayUtil.scaleForWidth(application, 10));
		addressTitleView.setGravity(Gravity.CENTER);
		submitButton.getLayoutParams().height = DisplayUtil.scaleForWidth(application,
				60);
		submitButton.getLayoutParams().width = DisplayUtil.scaleForWidth(application,
				200);
		// tprice must be a numeric string, or Double.valueOf throws. tgiftep and tbuyep stay
		// strings and are compared or parsed later.
		totalPrice = Double.valueOf(intent.getExtras().getString("tprice"));
		giftPoints = intent.getExtras().getString("tgiftep");
		buyPoints = intent.getExtras().getString("tbuyep");
		System.out.println("tgiftep: " + giftPoints + " tbuyep : " + buyPoints);

		String price = priceFormat.format(totalPrice);
		// Type 3 shows only points and type 4 only the amount. Types 1 and 2 show the amount with
		// freight and the preset points. Every other type, 0 and 5 included, shows gift points
		// unless tgiftep is "0".
		if (activityType == 1) {
			priceView.setText("金额：" + price + "(运费：" + priceFormat.format(freight)
					+ ")");
			integralView.setText("抵扣积分：" + buyPoints);
		} else if (activityType == 2) {
			priceView.setText("金额：" + price + "(运费：" + priceFormat.format(freight)
					+ ")");
			integralView.setText("抵扣积分：" + buyPoints);
		} else if (activityType == 3) {
			integralView.setText("抵扣积分：" + buyPoints);
		} else if (activityType == 4) {
			priceView.setText("金额:" + price);
		} else {
			priceView.setText("金额：" + price + "(运费：" + priceFormat.format(freight)
					+ ")");
			if (giftPoints.equals("0")) {
				integralView.setText("抵扣积分：" + "0");
			} else {
				integralView.setText("赠送积分：" + giftPoints + "  抵扣积分：" + "0");
			}
		}

		submitButton.setOnClickListener(new SubmitOrderClickListener(this));
	}

	@Override
	public void onReady() {
	}

	/**
	 * 根据收货地址计算运费
	 * 
	 * @param position
	 */
	public void calcShopFreight(int position) {
		// For a single product the fee request carries addressId, buyNums and the first product's
		// id (its activity id for types 1 and 2). For a cart it carries addressId and that shop's
		// cart ids. Nothing is sent while addressId is empty, and each reply arrives in case 8,
		// which adds to freight.
		try {
			if (from.equals("product")) {
				if (!addressId.equals("")) {
					fareType = ((ExpressItem) expressItems.get(position))
							.getFaretype();
					// Only fare type "2" is charged through the server. Any other type rewrites
					// the label as postage-free and leaves freight unchanged.
					if (fareType.equals("2")) {
						JSONStringer stringer = activityType == 1
								|| activityType == 2 ? new JSONStringer()
								.object()
								.key("addressId")
								.value(addressId)
								.key("productId")
								.value(((Product) ((CartItem) cartItems.get(0))
										.getProducts().get(0)).getActId())
								.key("buyNums")
								.value(((Product) ((CartItem) cartItems.get(0))
										.getProducts().get(0)).getBuyNums())
								.endObject()
								: new JSONStringer()
										.object()
										.key("addressId")
										.value(addressId)
										.key("productId")
										.value(((Product) ((CartItem) cartItems
												.get(0)).getProducts().get(0))
												.getId())
										.key("buyNums")
										.value(((Product) ((CartItem) cartItems
												.get(0)).getProducts().get(0))
												.getBuyNums()).endObject();
						// The JSON body is Base64-encoded with Base64Encoder and sent as the
						// request data.
						byte bytes[] = Base64Encoder.encode(stringer.toString()
								.getBytes());
						String logistData2 = new String(bytes);
						System.out.println("stringer: " + logistData2);
						request(ApiUrls.getLogisticsFee2Url,
								2, 8,
								logistData2);

					} else {
						priceView.setText("金额:" + priceFormat.format(totalPrice)
								+ " (包邮)");
					}
				}
			} else {
				if (!addressId.equals("")) {
					fareType = ((ExpressItem) expressItems.get(position))
							.getFaretype();
					if (fareType.equals("2")) {
						String cartIds = "";
						for (int i = 0; i < ((CartItem) cartItems.get(position))
								.getProducts().size(); i++) {
							String str2 = ((Product) ((CartItem) cartItems
									.get(position)).getProducts().get(i))
									.getCartId()
									+ ",";
							cartIds += str2;
						}
						// Drops the trailing comma, so cart ids 11 and 12 become "11,12". This
						// needs the shop to have at least one product.
						cartIds = cartIds.substring(0, cartIds.length() - 1);
						System.out.println("cartIds:" + cartIds);
						JSONStringer stringer = new JSONStringer().object()
								.key("addressId").value(addressId)
								.key("cartIds").value(cartIds).endObject();
						System.out.println("cartStringer :" + stringer);
						byte bytes[] = Base64Encoder
								.encode(stringer.toString().getBytes());
						String cartData = new String(bytes);
						System.out.println("cartData :" + cartData);
						request(ApiUrls.getLogisticsFeeUrl,
								2, 8, cartData);
					} else {
						priceView.setText("金额:" + priceFormat.format(totalPrice)
								+ " (包邮)");
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	// 选中物流方式
	public void selectShipMode(int position, int which) {
		// Called with a shop index and the chosen option index. It updates that shop's label and
		// its modulIds and expressTypes entries, which the submit methods send. A shop with no
		// options is set to module "0" and type "0".
		System.out.println("which :" + which);
		TextView detailView = (TextView) ((LinearLayout) shopViews
				.get(position)).findViewById(R.id.shop_logistics);
		if (((ExpressItem) expressItems.get(position)).getExpressInfos().size() == 0) {
			detailView.setText("卖家承担运费");
			modulIds.set(position, "0");
			expressTypes.set(position, "0");
		} else {
			String tag = ((ExpressInfo) ((ExpressItem) expressItems
					.get(position)).getExpressInfos().get(which)).getShipMode();
			// The ship-mode code picks the label; for example code "2" shows shipModeNames[1].
			detailView.setText(shipModeNames[Integer.parseInt(tag) - 1]);
			modulIds.set(position, ((ExpressInfo) ((ExpressItem) expressItems
					.get(position)).getExpressInfos().get(which)).getModulId());
			expressTypes.set(position, tag);
		}
	}

	// 积分数目输入窗口
	public void applyPoints(int position1, int position2, String getUseEP) {

		// Validates the points entered for product position2 of shop position1. The value must be
		// at least 0, at most buyEp times buyNums, and no more than the user's points. With buyEp
		// "5", buyNums "3" and 20 points the limit is 15, so 10 is accepted and 16 rejected.
		// getUseEP must be an integer string, or parseInt throws.
		String usedEPs = getUseEP.toString();
		int usedEP = Integer.parseInt(usedEPs);
		Product product = (Product) ((CartItem) cartItems.get(position1))
				.getProducts().get(position2);
		int productExp = Integer.parseInt(product.getBuyEp());
		int nums = Integer.parseInt(product.getBuyNums());
		int canUseEP = productExp * nums;
		int sum = 0;
		if (usedEP <= canUseEP && usedEP >= 0 && usedEP <= Integer.parseInt(points)) {
			// An accepted value replaces this product's entry, and the deduction is then summed
			// over all products.
			epUsed.put(position1 + "_" + position2, usedEP);

			for (Object obj : epUsed.entrySet()) {
				Map.Entry entry = (Map.Entry) obj;
				sum += (Integer) entry.getValue();
			}
			// The total is recomputed from the original tprice, so repeated entries do not stack.
			// For example, tprice 100, freight 8 and 10 points in total give 98.00.
			totalPrice = Double.valueOf(intent.getExtras().getString("tprice"))
					+ freight - sum;
			System.out.println("金额:金额: " + priceFormat.format(totalPrice));
			if (freight == 0) {
				priceView.setText("金额:" + priceFormat.format(totalPrice)
						+ " (包邮)");
			} else {
				priceView.setText("金额:" + priceFormat.format(totalPrice)
						+ " (运费:" + priceFormat.format(freight) + ")");
			}
			if (giftPoints.equals("0")) {
				integralView.setText("抵扣积分:" + sum);
			} else {
				integralView.setText("赠送积分:" + giftPoints + "  抵扣积分:" + sum);
			}
		} else {
			// Rejected input: a toast explains why, the soft keyboard is hidden, and the product's
			// point field is cleared.
			if (Integer.parseInt(points) <= 0) {
				showCenterToast("目前您无积分，无法使用积分抵现");
			} else {
				// 积分输入有误
				showCenterToast("您输入有误，该商品可用0~" + canUseEP + "个积分");
			}
			View view = getWindow().peekDecorView();//隐藏软键盘
			if (view != null) {
			   InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			   inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
			
			// sum is still 0 on this path, so the loop turns it into the number of products in the
			// shops before position1. For example, earlier shops with 2 and 3 products give 5, and
			// position2 1 then clears productViews entry 6.
			for (int x = position1; x > 0; x--) {
				int sizes = ((CartItem) cartItems.get(x - 1)).getProducts()
						.size();
				sum += sizes;
				System.out.println(" sum is sizes :  " + sum);
			}
			EditText editText = (EditText) ((LinearLayout) (productViews
					.get(sum + position2)))
					.findViewById(R.id.mo_product_pay_ep);
			editText.setText("");
		}
	}

	/**
	 * 选择地址事件
	 * 
	 * @param which
	 * 
	 */
	public void onAddressChosen(int which, String item) {
		// freight is reset first so that case 8 accumulates fees for the new address only. The
		// option equal to the add-new-address label opens NewAddress_activity with request code 1.
		// Any other which indexes addresses directly.
		freight = 0;
		if (item.equals("添加新地址")) {
			Intent intent = new Intent(activityContext, NewAddress_activity.class);
			startActivityForResult(intent, 1);
		} else {
			ReceiveAddress recAddress = (ReceiveAddress) addresses.get(which);
			nameMobileView.setText(recAddress.getName() + " "
					+ recAddress.getMobile());
			regionView.setText(recAddress.getProvince() + " "
					+ recAddress.getCity() +" "+ recAddress.getArea());
			streetView.setText(recAddress.getStreet());
			// addressId must be updated before calcShopFreight, which skips every shop while it is
			// empty.
			addressId = recAddress.getId();
			if (from.equals("product")) {
				// 计算运费
				calcShopFreight(0);
			} else {
				for (int i = 0; i < cartItems.size(); i++) {
					calcShopFreight(i);
				}
			}
		}

	}

	/**
	 * Each request call passes a code as its third argument, and the matching case below handles
	 * the reply. Setup runs cases 0 to 3 in order, case 8 handles freight, and cases 9, 5, 4, 6
	 * and 7 form the submit and payment path. statuscode is compared as a string against "1" and
	 * "2".
	 */
	@Override
	public void onResponse(JSONObject DHObj, String statuscode, int requestErro)
			throws JSONException {
		switch (requestErro) {
		case 0:
			// modulIds and expressTypes gain one entry per shop here, defaulting to the first
			// shipping option. The submit methods and selectShipMode read them with the shop
			// index.
			expressItems.clear();
			JSONArray mms = DHObj.getJSONArray("datalist");
			for (int i = 0; i < mms.length(); i++) {
				JSONObject mmObj = mms.getJSONObject(i);
				ExpressItem expressItem = new ExpressItem();
				expressItem.setShopId(mmObj.getString("shopid"));
				expressItem.setFaretype(mmObj.getString("faretype"));
				// 快递信息列表
				JSONArray eis = mmObj.getJSONArray("modullist");
				List expressInfos = new ArrayList();
				for (int j = 0; j < eis.length(); j++) {
					JSONObject expressInfoObj = eis.getJSONObject(j);
					ExpressInfo expressInfo = new ExpressInfo();
					expressInfo.setModulId(expressInfoObj.getString("mmid"));
					expressInfo.setMoney(expressInfoObj.getString("money"));
					expressInfo
							.setShipMode(expressInfoObj.getString("shipmode"));
					expressInfo.setTitle(expressInfoObj.getString("title"));
					expressInfos.add(expressInfo);
				}
				expressItem.setExpressInfos(expressInfos);
				if (eis.length() == 0) {
					modulIds.add("0");
					expressTypes.add("0");
				} else {
					modulIds.add(((ExpressInfo) expressInfos.get(0))
							.getModulId());
					expressTypes.add(((ExpressInfo) expressInfos.get(0))
							.getShipMode());
				}
				expressItems.add(expressItem);
			}

			// Moves on to the pay-type list, whose reply is case 1.
			request(ApiUrls.payTypeListUrl,
					1, 1, new String[] {});
			break;
		case 1:
			payItems.clear();
			// 获取支付类型列表
			JSONArray mms1 = DHObj.getJSONArray("datalist");
			for (int i = 0; i < mms1.length(); i++) {
				JSONObject payObj = mms1.getJSONObject(i);
				PayItem expressItem = new PayItem();
				expressItem.setIcon(payObj.getString("imgPath"));
				expressItem.setId(payObj.getString("id"));
				expressItem.setPayName(payObj.getString("payName"));
				payItems.add(expressItem);
			}
			// Then the address list, whose reply is case 2.
			request(ApiUrls.addressListUrl, 1,
					2, "1");
			break;
		case 2:
			JSONArray addressObjs = DHObj.getJSONArray("datalist");
			addresses.clear();
			for (int i = 0; i < addressObjs.length(); i++) {
				JSONObject obj = (JSONObject) addressObjs.get(i);
				ReceiveAddress address = new ReceiveAddress();
				address.setId(obj.getString("id"));
				address.setIs_default(obj.getString("isdefault"));
				address.setName(obj.getString("consignee"));
				address.setMobile(obj.getString("mobile"));
				address.setTel(obj.getString("tel"));
				address.setEmail(obj.getString("email"));
				address.setProvince(obj.getString("province"));
				address.setCity(obj.getString("city"));
				address.setArea(obj.getString("county"));
				address.setStreet(obj.getString("address"));
				address.setZipcode(obj.getString("zipcode"));
				addresses.add(address);
			}
			if(addressKey.equals("")) {// 获取用户积分
			request(ApiUrls.moneyPointUrl,
					1, 3, new String[] {});
			}else {
				// buildAddressView also re-requests freight for the shops.
				addressContainer.removeAllViews();
				buildAddressView();
			}
			break;
		case 3:
			// points becomes "0" when the server sends the text "null"; deposit is kept as sent.
			// The three builders need the expressItems, payItems and addresses loaded by the
			// earlier cases, and buildShopViews shows points in its hints.
			JSONObject pointObj = DHObj.getJSONObject("datalist");
			points = pointObj.getString("point");
			if (points.equals("null")) {
				points = "0";
			}
			deposit = pointObj.getString("deposit");
			buildAddressView();
			buildPayViews();
			buildShopViews();
			break;
		case 4:
			// Status "1" means the order was created, and payId decides the next step. "1" goes to
			// the order list or pays by balance. "11" fetches a web payment form (case 7). "30"
			// opens PayAppActivity with the returned amount and order id, without finishing this
			// screen.
			if (statuscode.equals("1")) {
				JSONObject prices = DHObj.getJSONObject("datalist");
				orderId = prices.getString("orderID");
				String tPrice = prices.getString("payammount");
				
				if (payId.equals("1")) {
					if (activityType == 3) {
						Intent intent = new Intent(activityContext, Myorder.class);
						intent.putExtra("style", "3");
						startActivity(intent);
						finish();
					}else {
						System.out.println("isPaw :" + passwordRequested);
						// The balance payment runs only after a password was requested and
						// firstGetOrderId is set. It sends orderid and payPassword, and the reply
						// arrives in case 6.
						if (passwordRequested) {
							System.out.println(" firstGetOrderId :" + firstGetOrderId);
							if (firstGetOrderId ) {
								System.out.println("......kjflsdjf");
								Map params = new HashMap();
								params.put("orderid", orderId);
								params.put("password", payPassword);
								String res = HttpHelper.encodeParamsWithLog(params);

								request(ApiUrls.payOrderUrl, 1,
										6, res);//支付余额
							} else {
								Intent intent = new Intent(activityContext, Myorder.class);
								intent.putExtra("style", "3");
								startActivity(intent);
								finish();
							}
						} else {
							payPassword = "";
							Intent intent = new Intent(activityContext, Myorder.class);
							intent.putExtra("style", "3");
							startActivity(intent);
							finish();
						}
					}
				} else if (payId.equals("11")) {
					request(ApiUrls.alipayFormUrl,
							1, 7,
							orderId);
				} else if (payId.equals("30")) {
					Intent intent = new Intent(activityContext, PayAppActivity.class);
					intent.putExtra("pay", "2");
					intent.putExtra("totalPrice", tPrice);
					intent.putExtra("orderid", orderId);
					System.out.println("pay: 1");
					startActivity(intent);
				}
			} else {
				showShortToast(DHObj.getString("remsg"));
			}
			break;
		case 5:
			if (statuscode.equals("1")) {
				// 输入支付密码
				passwordRequested = true;
				// A masked input field for the payment password. The dialog's confirm and cancel
				// listeners receive this field and the input manager.
				final EditText inputServer = new EditText(activityContext);
				inputServer
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
				InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				inputmanger.showSoftInput(inputServer, 0);
				if(!passwordLockedValue) {
					passwordDialog = new AlertDialog.Builder(activityContext)
					.setTitle("请输入支付密码")
					.setIcon(android.R.drawable.ic_dialog_info).setView(inputServer)
					.setPositiveButton("确定",
							new PasswordConfirmListener(this,inputmanger, inputServer))
					.setNegativeButton("取消",
							new OrderResultListener(this, inputmanger, inputServer))
					.show();
					// Touches outside the dialog do not dismiss it.
					passwordDialog.setCanceledOnTouchOutside(false);	
				}else {
					showCenterToast("密码锁定");
				}
				
			} else if (statuscode.equals("2")) {
				 // Status "2" submits without a password. passwordRequested set to false makes
				 // case 4 go straight to the order list for payId "1".
				 passwordRequested = false;
				if (from.equals("product")) {
					submitSingleOrder();
				} else {
					submitCartOrder();
				}
			}
			break;
		case 6:
			// recode "5" shows the message and reruns the password check (case 5), so the dialog
			// opens again. "6" locks password entry until onBack.
			String result = DHObj.getString("recode");
			if (result.equals("1")) {
				// 支付密码传入成功后 异步回调
				Intent intent = new Intent(activityContext, Myorder.class);
				firstGetOrderId = false;
				intent.putExtra("style", "3");
				startActivity(intent);
				finish();
			} else if (result.equals("5")) {
				// 支付明文误传入
				showCenterToast(DHObj.getString("remsg") + ",请重新输入!");
				request(ApiUrls.hasPayPassUrl, 1,
						5, new String[] {});
			} else if (result.equals("6")) {
				showCenterToast(DHObj.getString("remsg"));
				passwordLockedValue = true;
			}else {
				showCenterToast(DHObj.getString("remsg"));
			}
			break;
			
		case 7:
			System.out.println("DHObj.getString(datalist)"
					+ DHObj.getString("datalist"));
			// The datalist string is handed to AliPay_Web_Activity as HTML, and this screen
			// finishes.
			Intent getHtml = new Intent(activityContext, AliPay_Web_Activity.class);
			getHtml.putExtra("html", DHObj.getString("datalist"));
			activityContext.startActivity(getHtml);
			finish();
			break;
		case 8:
			if (statuscode.equals("1")) {
				// The fee arrives scaled by 100, so "800" adds 8.00 to freight. The label is
				// rebuilt as tprice minus every entered point value plus the accumulated freight;
				// totalPrice itself is not changed here.
				double logicPrice = Double.valueOf(DHObj.getString("datalist"))/100;
				freight += logicPrice;
				System.out.println(" logicPrice : " + freight + " totalprice + logicPrice："
						+ (totalPrice + freight));
				double basePrice = Double.valueOf(intent.getExtras().getString("tprice"));
				for (Object used : epUsed.values()) {
					basePrice -= (Integer) used;
				}
				priceView.setText("金额:" + priceFormat.format(basePrice + freight) +" (运费:" + priceFormat.format(freight) + ")");
			}else {
				showCenterToast(DHObj.getString("remsg"));
			}
			break;
		case 9:// 获取用户高级信息
			// Refreshes points and deposit, each "0" when the server sends "null", then gates
			// submission. Type 3 accepts only pay types other than "11" and "30". For other types
			// those two pay types submit at once. Any other pay type needs totalPrice within
			// deposit and buyPoints within points before the password check; for example,
			// totalPrice 98 with deposit 50 shows the insufficient-amount toast.
			if(statuscode.equals("1")) {
				final JSONObject obj = DHObj.getJSONObject("datalist");
				points = obj.getString("point");
				deposit = obj.getString("deposit");
				if (points.equals("null")) {
					points = "0";
				}
				if (deposit.equals("null")) {
					deposit = "0";
				}
				if (activityType == 3) {
					if (payId.equals("11") || payId.equals("30")) {
						showCenterToast("目前该活动只能预付款支付");
					}else {
						submitSingleOrder();
					}
				}else {
					if (payId.equals("11") || payId.equals("30")) {
						if (from.equals("product")) {
							submitSingleOrder();
						} else {
							submitCartOrder();
						}
					} else {
						if (totalPrice <= Float.valueOf(deposit) && Integer.parseInt(buyPoints) <= Integer.parseInt(points)) {
							request(ApiUrls.hasPayPassUrl,
									1, 5, new String[] {});
						}else {
							if (totalPrice > Float.valueOf(deposit)) {
								showCenterToast("金额不足");
							}else if(Integer.parseInt(buyPoints) > Integer.parseInt(points)) {
								showCenterToast("积分不足");
							}
						}
					}
				}
			}
			break;
		}
	}
	
	/**
	 * 立即购买部分
	 */
	public void submitSingleOrder() {
		try {
			// p stays 0: a single-product order uses only the first module id and the first shop
			// view.
			int p = 0;
			EditText mark = (EditText) ((LinearLayout) shopViews.get(0)).
					findViewById(R.id.shop_message);
			String phNumStr = nameMobileView.getText().toString().trim();
			// Takes the text after the first space of the name-and-mobile label, so "A 12345"
			// gives "12345". If the name contains a space, part of it stays in the result.
			String phNum = phNumStr.substring(phNumStr.indexOf(" ") + 1);
			JSONObject params = new JSONObject();
			params.put("activceType", activityType);
			params.put("buyNums", currentProduct.getBuyNums());
			params.put("payId", payId);
			params.put("mobile", phNum);
			params.put("addressId", addressId);
			params.put("modudelid", modulIds.get(p));
			params.put("buyFeedback", mark.getText().toString());
			// Types 1 and 2 send the activity id and one attribute built from the product's own
			// k/v fields. Other types send the options parsed from the "prop" extra.
			if (activityType == 1 || activityType == 2) {
				params.put("productId", ((Product) ((CartItem) cartItems.get(0))
					.getProducts().get(0)).getActId());
				try {
					Product product = (Product) ((CartItem) cartItems.get(0))
							.getProducts().get(0);
					JSONArray array = new JSONArray();
					JSONObject obj = new JSONObject();
					obj.put("k_id", product.getKid());
					obj.put("k_title", product.getK_name());
					obj.put("v_id", product.getV_id());
					obj.put("v_title", product.getV_name());
					array.put(obj);
					params.put("attr", array);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else {
				params.put("productId", ((Product) ((CartItem) cartItems.get(0))
						.getProducts().get(0)).getId());
				params.put("attr", parseProps(intent.getExtras().getString(
						"prop")));
				}	
			// Type 0 sends the points typed for the first product, or "0" when that field is
			// empty. Types 2 and 3 send buyPoints, types 4 and 5 send "0", and type 1 sends no
			// paypoint.
			if (activityType == 0) {
				EditText tp = (EditText) ((LinearLayout) productViews.get(0))
						.findViewById(R.id.mo_product_pay_ep);
				if (tp.getText().toString().equals("")) {
					params.put("paypoint", "0");
				} else {
					params.put("paypoint", tp.getText());
				}
			} else if (activityType == 2) {
				params.put("paypoint", buyPoints);
			} else if (activityType == 3) {
				params.put("paypoint", buyPoints);
			}else if(activityType == 4 || activityType == 5) {
				params.put("paypoint", "0");
			}
			byte bytes[] = Base64Encoder.encode(params.toString().getBytes());
			
			System.out.println("b........." + bytes);
			String str = new String(bytes);
			System.out.println("str........." + str);

			// The encoded body goes to the order endpoint, and the reply is case 4.
			request(ApiUrls.orderAddFromProductUrl2,
					2, 4, str);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 选择支付方式
	 * 
	 * @param position
	 */
	public void selectPayType(int position) {
		// Checks only the row at position and unchecks the rest, storing that row's pay id in
		// payId. This relies on payViews and payItems sharing indexes, as buildPayViews creates
		// them.
		for (int i = 0; i < payItems.size(); i++) {
			CheckBox ce4 = (CheckBox) ((LinearLayout) payViews.get(i))
					.findViewById(R.id.mo_checkbox);
			if (position == i) {
				ce4.setChecked(true);
				payId = ((PayItem) payItems.get(i)).getId();
				System.out.println("pay_id: " + payId);
			} else {
				ce4.setChecked(false);
			}
		}
	}

	/**
	 * 购物车提交订单
	 */
	public void submitCartOrder() {
		// Builds one entry per shop with its message, module id, express type and products. Each
		// product carries its cart id and the points typed in its row, or "0" when the row is
		// empty.
		String msg = "";
		String delivery_address = "";
		try {
			JSONArray cartSureList = new JSONArray();
			for (int i = 0; i < cartItems.size(); i++) {
				LinearLayout shopView = (LinearLayout) shopViews.get(i);
				EditText mark = (EditText) shopView
						.findViewById(R.id.shop_message);
				JSONObject cartSure = new JSONObject();
				cartSure.put("shop_id", ((CartItem) cartItems.get(i)).getShopId());
				cartSure.put("buyFeedback", mark.getText().toString());
				cartSure.put("modudelid", modulIds.get(i));
				cartSure.put("express_type", expressTypes.get(i));

				JSONArray productSure = new JSONArray();
				for (int j = 0; j < ((CartItem) cartItems.get(i)).getProducts()
						.size(); j++) {
					JSONObject proSure = new JSONObject();
					proSure.put("cart_id", ((Product) ((CartItem) cartItems
							.get(i)).getProducts().get(j)).getCartId());
					int sum = 0;
					// Same offset as in applyPoints: the product count of the earlier shops plus j
					// locates this product's row in productViews.
					for (int x = i; x > 0; x--) {
						int sizes = ((CartItem) cartItems.get(x - 1))
								.getProducts().size();
						sum += sizes;
					}
					EditText tp = (EditText) ((LinearLayout) (productViews
							.get(sum + j))).findViewById(R.id.mo_product_pay_ep);
					if (tp.getText().toString().equals("")) {
						proSure.put("paypoint", "0");
					} else {
						proSure.put("paypoint", tp.getText());
					}
					productSure.put(j, proSure);
					System.out.println("paypoint: " + tp.getText());
				}
				cartSure.put("product", productSure);
				cartSureList.put(i, cartSure);
			}

			msg = new JSONStringer().object().key("payId").value(payId)
					.key("mobile").value(delivery_address).key("addressId")
					.value(addressId).key("cartListData").value(cartSureList)
					.endObject().toString();
			System.out.println("sureMsg" + msg);
		} catch (JSONException e) {
			System.out.println("sureMsg error" + e);
		}

		byte[] bytes = Base64Encoder.encode(msg.getBytes());
		String data = new String(bytes);
		// The address check runs after encoding. An empty addressId only shows a toast and sends
		// nothing; otherwise the reply is case 4.
		if (addressId.equals("")) {
			showCenterToast("收货地址不能为空，请填写新地址！");
		} else {
			request(ApiUrls.addOrderFromCartUrl,
					2, 4, data);
		}
	}

	/**
	 * Clears the entered points and both password flags before closing the screen.
	 */
	@Override
	public void onBack() {
		if (epUsed.size() != 0) {
			epUsed.clear();
		}
		firstGetOrderId = false;
		passwordLockedValue = false;
		finish();
	}

	/**
	 * Reads only the first inner array of the prop JSON, copying k_id, k_title, v_id and v_title
	 * from each object. On a JSON error it returns the objects copied so far, so a bad string
	 * gives an empty or partial array rather than an exception.
	 */
	public JSONArray parseProps(String props) {
		JSONArray prop = new JSONArray();
		try {
			JSONArray array = new JSONArray(props);
			JSONArray array2 = array.getJSONArray(0);
			System.out.println("array2: " + array2);
			for (int i = 0; i < array2.length(); i++) {
				JSONObject obj = (JSONObject) array2.get(i);
				JSONObject obj2 = new JSONObject();
				obj2.put("k_id", obj.getString("k_id"));
				obj2.put("k_title", obj.getString("k_title"));
				obj2.put("v_id", obj.getString("v_id"));
				obj2.put("v_title", obj.getString("v_title"));
				prop.put(obj2);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		System.out.println("data : " + prop);
		return prop;
	}

	/**
	 * Builds the shipping-options request text by hand: one object per shop with its shopid and a
	 * BuyProducts array of product_id, number and citystr entries, each encoded by
	 * HttpHelper.encodeParamsLogged. The shop id is inserted unquoted. The closing bracket is
	 * added only after a shop's last product, so every shop needs at least one product. The text
	 * is sent with code 0, which starts the setup chain.
	 */
	public void sendBuyProducts() {

		String sendMsg = "[";
		for (int i = 0; i < cartItems.size(); i++) {
			CartItem item = (CartItem) cartItems.get(i);
			// shopId and shopName are overwritten for each shop, so they end up holding the last
			// shop's values.
			shopId = item.getShopId();
			String shopidStr = "{\"shopid\":" + shopId + ",";
			sendMsg += shopidStr;
			shopName = item.getShopName();
			List products = item.getProducts();
			String buyMsg = "\"BuyProducts\":[";
			for (int j = 0; j < products.size(); j++) {
				Product product = (Product) products.get(j);
				Map params = new HashMap();
				if (activityType == 1 || activityType == 2) {
				params.put("product_id", product.getActId());
				}else {
					params.put("product_id", product.getId()); 
				}
				params.put("number", product.getBuyNums());
				params.put("citystr", application.getCityStr());
				String order = HttpHelper.encodeParamsLogged(params);
				if (j == products.size() - 1) {
					buyMsg += order + "]";
				} else {
					buyMsg += order + ",";
				}
			}
			sendMsg += buyMsg;
			if (i == cartItems.size() - 1) {
				sendMsg += "}]";
			} else {
				sendMsg += "},";
			}
		}

		byte bytes[] = Base64Encoder.encode(sendMsg.getBytes());
		String logisticMsg = new String(bytes);

		request(ApiUrls.expressUrl, 2, 0,
				logisticMsg);
		System.out.println("sendmsg:   " + sendMsg);
	}

	/**
	 * Clears and rebuilds every shop card and its product rows. productViews is refilled in shop
	 * order and then product order, which the point-field offsets depend on. It reads expressItems
	 * at each shop index, so case 0 must have run first.
	 */
	public void buildShopViews() {

		shopViews.clear();
		productViews.clear();
		shopContainer.removeAllViews();

		for (int i = 0; i < cartItems.size(); i++) {
			CartItem item = (CartItem) cartItems.get(i);
			shopHolder = new CartViewHolder(this);
			View shopView = View.inflate(activityContext, R.layout.item_ecartmakeorderlist, null);
			shopHolder.headerLayout = (LinearLayout) shopView
					.findViewById(R.id.linearlayout_list);
			shopHolder.nameText = (TextView) shopView
					.findViewById(R.id.shop_name);
			shopHolder.phoneText = (TextView) shopView
					.findViewById(R.id.shop_price);
			shopHolder.optionLayout = (LinearLayout) shopView
					.findViewById(R.id.product_linear); // 便于添加商品
			shopHolder.addressInput = (EditText) shopView
					.findViewById(R.id.shop_message);
			shopHolder.addressLayout = (RelativeLayout) shopView
					.findViewById(R.id.shop_logistics_click);
			shopHolder.detailText = (TextView) shopView
					.findViewById(R.id.shop_logistics);
			((RelativeLayout.LayoutParams) shopHolder.detailText
					.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, 1);// 获取ImageView控件
			shopHolder.nameText.setText(item.getShopName());
			shopHolder.nameText.setTextSize(16);

			shopHolder.nameText.setHeight(DisplayUtil.scaleForWidth(application, 80));
			shopHolder.nameText.setPadding(DisplayUtil.scaleForWidth(application, 35),
					DisplayUtil.scaleForWidth(application, 10), 0,
					DisplayUtil.scaleForWidth(application, 10));
			shopHolder.nameText.setGravity(Gravity.CENTER_VERTICAL);
			shopHolder.phoneText.getLayoutParams().height = DisplayUtil
					.scaleForWidth(application, 80);
			shopHolder.phoneText.setPadding(DisplayUtil.scaleForWidth(application, 35),
					DisplayUtil.scaleForWidth(application, 22), 0,
					DisplayUtil.scaleForWidth(application, 25));
			LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) shopHolder.addressInput
					.getLayoutParams();
			layout.height = DisplayUtil.scaleForWidth(application, 55);
			layout.setMargins(DisplayUtil.scaleForWidth(application, 35),
					DisplayUtil.scaleForWidth(application, 10),
					DisplayUtil.scaleForWidth(application, 35),
					DisplayUtil.scaleForWidth(application, 10));
			shopHolder.addressLayout.setPadding(
					DisplayUtil.scaleForWidth(application, 35),
					DisplayUtil.scaleForWidth(application, 15), 0,
					DisplayUtil.scaleForWidth(application, 15));

			// Layout adds products
			List products = item.getProducts();

			// Per-shop totals: price sums member price times quantity, buy sums usable points and
			// gift sums gift points. shopType keeps the type of the shop's last product for the
			// summary line.
			float price = 0.0f;
			int gift = 0;
			int buy = 0;
			String shopType = "";
			for (int j = 0; j < products.size(); j++) {
				// currentProduct is left pointing at the last product built, and submitSingleOrder
				// reads its buyNums.
				currentProduct = (Product) products.get(j);
				float memebrPrice = Float.parseFloat(currentProduct
						.getMemberPrice());
				int numbers = Integer.parseInt(currentProduct.getBuyNums());
				 shopType = currentProduct.getShopType();
				price += memebrPrice * numbers;
				
				productHolder = new CartViewHolder(this);
				View productView = View.inflate(activityContext,
						R.layout.item_emakeorder, null);
				productHolder.iconView = (ImageView) productView
						.findViewById(R.id.mo_product_icon);
				productHolder.priceText = (TextView) productView
						.findViewById(R.id.mo_product_name);
				productHolder.quantityText = (TextView) productView
						.findViewById(R.id.mo_product_prop);
				productHolder.subtotalText = (TextView) productView
						.findViewById(R.id.mo_product_priceandnum);
				productHolder.optionLayout = (LinearLayout) productView
						.findViewById(R.id.mo_product_linear);
				productHolder.footerLayout = (LinearLayout) productView
						.findViewById(R.id.mo_product_text_linear);
				productHolder.itemLayout = (LinearLayout) productView
						.findViewById(R.id.mo_ep_linear);
				productHolder.remarkInput = (EditText) productView
						.findViewById(R.id.mo_product_pay_ep);
				productHolder.totalText = (TextView) productView
						.findViewById(R.id.mo_product_about_ep);

				productView.setPadding(DisplayUtil.scaleForWidth(application, 35),
						DisplayUtil.scaleForWidth(application, 10), 0,
						DisplayUtil.scaleForWidth(application, 10));
				((LinearLayout.LayoutParams) productHolder.optionLayout
						.getLayoutParams()).setMargins(0, 0, 0, DisplayUtil
						.scaleForWidth(application, 20));
				((LinearLayout.LayoutParams) productHolder.footerLayout
						.getLayoutParams()).setMargins(DisplayUtil
						.scaleForWidth(application, 20), 0, DisplayUtil.scaleForWidth(
						application, 35), 0);
				LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) productHolder.iconView
						.getLayoutParams();
				iconParams.height = iconParams.width = DisplayUtil
						.scaleForWidth(application, 135);
				productHolder.iconView.setLayoutParams(iconParams);
				((LinearLayout.LayoutParams) productHolder.remarkInput
						.getLayoutParams()).width = DisplayUtil.scaleForWidth(
						application, 135);
				productHolder.totalText.setPadding(DisplayUtil.scaleForWidth(application, 5), 0,
						0, 0);

				imageLoader.displayImage(currentProduct.getIcon(),
						activityContext, productHolder.iconView);
				int num = Integer.parseInt(currentProduct.getBuyNums());
				productHolder.priceText.setText(currentProduct
						.getName());
				// An empty prop extra shows no attributes, and "0" shows the product's own attr
				// text. Anything else is parsed as nested JSON: for example
				// [[{k_title:Color,v_title:Red},{k_title:Size,v_title:M}]] shows
				// "Color:RedSize:M", with no separator between pairs.
				if (intent.getExtras().getString("prop").equals("") || intent.getExtras().getString("prop").equals(null) ||intent.getExtras().getString("prop").equals("0")) {
					productHolder.quantityText
							.setText("");

					if (intent.getExtras().getString("prop").equals("0")) {
						productHolder.quantityText.setText(Html
								.fromHtml("<font color='#707070'>"
										+ currentProduct.getAttr()));
					}
				} else {
					StringBuffer props = new StringBuffer();
					String props2 = (intent.getExtras().getString("prop"));
					try {
						JSONArray array = new JSONArray(props2);
						JSONArray array2 = array.getJSONArray(0);
						for (int x = 0; x < array2.length(); x++) {
							JSONObject obj = (JSONObject) array2.get(x);
							props.append(obj.getString("k_title"))
									.append(":")
									.append(obj.getString("v_title"));
						}
						System.out.println("props.toString() : "
								+ props.toString());
						productHolder.quantityText.setText(Html
								.fromHtml("<font color='#707070'>"
										+ props.toString()));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				// For type 0, only products of shop type "1" show the point-entry field, whose
				// maximum is buyEp times quantity (5 and 3 give 15). ItemQuantityWatcher receives
				// the row's shop index and product index. Other type 0 products add to the gift
				// points instead.
				if (activityType == 0) {
					if (currentProduct.getShopType().equals("1")) {// 判断是否跨界
						productHolder.itemLayout.setVisibility(View.VISIBLE);
						int ep;
						if (!currentProduct.getBuyEp().equals("")) {
							ep = Integer.parseInt(currentProduct.getBuyEp());
						} else {
							ep = 0;
						}
						buy += ep * num;
						productHolder.remarkInput
								.addTextChangedListener(new ItemQuantityWatcher(
										this, i, j));
						if (currentProduct.getShopType().equals("1")) {
							productHolder.totalText.setText("*可用" + points
									+ "EP,您最多可用" + ep * num + "EP");
						} else {
							productHolder.totalText.setText("*可用" + points
									+ "EP,您最多可用" + "0EP");
						}
					} else {
						productHolder.itemLayout.setVisibility(View.GONE);
						int ep;
						if (!currentProduct.getGiftEp().equals("")) {
							ep = Integer.parseInt(currentProduct.getGiftEp());
							System.out.println("pro_gift_ep: " + ep);
						} else {
							ep = 0;
						}
						gift += ep * num;
					}
				} else if (activityType == 1) {
					productHolder.priceText.setText(currentProduct
							.getActName());
					productHolder.itemLayout.setVisibility(View.GONE);
				} else if (activityType == 2) {
					productHolder.priceText.setText(currentProduct
							.getActName());
					productHolder.itemLayout.setVisibility(View.GONE);
				} else if (activityType == 3) {
					// Type 3 uses member price as the point cost, so member price must be an
					// integer string here.
					int ep;
					if (!currentProduct.getMemberPrice().equals("")) {
						ep = Integer.parseInt(currentProduct.getMemberPrice());
					} else {
						ep = 0;
					}
					buy += ep * num;
					productHolder.itemLayout.setVisibility(View.GONE);
				}else if(activityType == 4 || activityType == 5) {
					productHolder.priceText.setText(currentProduct
							.getName());
					productHolder.itemLayout.setVisibility(View.GONE);
				}
				productHolder.subtotalText.setText(Html
						.fromHtml("<font color='#707070'>会员价:"
								+ priceFormat.format(Double
										.valueOf(currentProduct.getMemberPrice()))
								+ "   数量:" + currentProduct.getBuyNums()
								+ "</font>"));
				productViews.add(productView);
				shopHolder.optionLayout.addView(productView);
			}

			// Types 0 and 5 show the amount with either usable or gifted points, depending on
			// shopType. Type 3 shows only usable points and type 4 only the amount. Type 2 updates
			// the bottom points label instead.
			if (activityType == 0 || activityType == 5) {
				String priceStr = priceFormat.format(price);
				if(shopType.equals("1")) {
					shopHolder.phoneText.setText(Html
							.fromHtml("金额："
									+ "<font color='#DC0000' >"
									+ priceStr + " /可抵" + buy + "积分"  + "</font>"));
				}else {
					shopHolder.phoneText.setText(Html
							.fromHtml("金额："
									+ "<font color='#DC0000' >"
									+ priceStr +  " /赠送" + gift + "积分" + "</font>"));
				}


			} else if (activityType == 2) {
				integralView.setText("抵扣积分：" + buyPoints);
			} else if (activityType == 3) {
				shopHolder.phoneText.setText("可抵积分：" + buy);
			} else if (activityType == 4) {
				String priceStr = priceFormat.format(price);
				shopHolder.phoneText.setText("金额:" + priceStr);
			}
			((LinearLayout.LayoutParams) shopHolder.headerLayout
					.getLayoutParams()).setMargins(0, 20, 0, 0);

			// A shop with shipping options gets names from shipModeNames, the first shown as the
			// default, plus an arrow icon and a click listener for choosing. A shop without
			// options shows the seller-pays text and gets no listener.
			if (((ExpressItem) expressItems.get(i)).getExpressInfos().size() != 0) {
				int len = ((ExpressItem) expressItems.get(i)).getExpressInfos()
						.size();
				logisticsNames = new String[len];
				for (int j = 0; j < ((ExpressItem) expressItems.get(i))
						.getExpressInfos().size(); j++) {
					String tag = ((ExpressInfo) ((ExpressItem) expressItems
							.get(i)).getExpressInfos().get(j)).getShipMode();
					logisticsNames[j] = shipModeNames[Integer.parseInt(tag) - 1];
				}
				shopHolder.detailText.setText(logisticsNames[0]);

				ImageView imageView = new ImageView(activityContext);// 创建一个ImageView对象带图标
				imageView.setBackgroundResource(R.drawable.goto_black);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				params.rightMargin = DisplayUtil.scaleForWidth(application, 40);
				imageView.setLayoutParams(params);
				// Id 1 matches the LEFT_OF rule set on detailText, so the logistics label sits to
				// the left of this arrow.
				imageView.setId(1);
				shopHolder.addressLayout.addView(imageView);
				logisticsOptions.add(i, logisticsNames);
				shopHolder.addressLayout
						.setOnClickListener(new ShippingChoiceClickListener(
								this, i));
			} else {
				logisticsNames = new String[] { "卖家承担运费" };
				logisticsOptions.add(i, logisticsNames);
				shopHolder.detailText.setText("卖家承担运费");
			}
			shopViews.add(shopView);
			shopContainer.addView(shopView);
		}
	}

	/**
	 * Rebuilds one row per pay type. The first row starts checked and sets payId, so a pay type is
	 * selected whenever pay items exist. The last row hides its rootView.
	 */
	public void buildPayViews() {
		payViews.clear();
		payContainer.removeAllViews();

		for (int i = 0; i < payItems.size(); i++) {
			payHolder = new CartViewHolder(this);
			View payView = View.inflate(activityContext, R.layout.item_paytype, null);
			payHolder.buttonLayout = (LinearLayout) payView
					.findViewById(R.id.mo_check_ll);
			payHolder.couponLayout = (RelativeLayout) payView
					.findViewById(R.id.mo_check_relative);
			payHolder.couponText = (TextView) payView
					.findViewById(R.id.mo_check_name);
			payHolder.checkBox = (CheckBox) payView
					.findViewById(R.id.mo_checkbox);
			payHolder.rootView = payView.findViewById(R.id.paytype_view1);

			payHolder.buttonLayout.setPadding(DisplayUtil.scaleForWidth(application, 35),
					0, 0, 0);
			payHolder.couponLayout.setPadding(0,
					DisplayUtil.scaleForWidth(application, 10), DisplayUtil
							.scaleForWidth(application, 35), DisplayUtil
							.scaleForWidth(application, 10));
			payHolder.couponText.setPadding(0, DisplayUtil
					.scaleForWidth(application, 25), 0, DisplayUtil
					.scaleForWidth(application, 25));
			if (i == 0) {
				payHolder.checkBox.setChecked(true);
				payId = ((PayItem) payItems.get(i)).getId();
			}
			if (i == payItems.size() - 1) {
				payHolder.rootView.setVisibility(View.GONE);
			}
			payHolder.couponText.setText(((PayItem) payItems.get(i))
					.getPayName());
			payHolder.couponLayout.setOnClickListener(new RemoveItemClickListener(
					this, i));
			payViews.add(payView);
			payContainer.addView(payView);
		}

	}

	/**
	 * Shows the selected address and builds the option list for AddressChoiceClickListener:
	 * address names followed by the add-new label. Sets addressId, or empty when there are no
	 * addresses. It then requests freight for every shop, or only for the first when buying a
	 * single product.
	 */
	public void buildAddressView() {
		addressLayout = new LinearLayout(activityContext);
		addressLayout.setPadding(DisplayUtil.scaleForWidth(application, 35),
				DisplayUtil.scaleForWidth(application, 10),
				DisplayUtil.scaleForWidth(application, 35),
				DisplayUtil.scaleForWidth(application, 10));
		addressLayout.setOrientation(LinearLayout.VERTICAL);
		addressLayout.setId(1);
		addressContainer.removeAllViews();
		String[] addressOption;
		if (addresses.size() > 0) {
			addressOption = new String[addresses.size() + 1];

			ReceiveAddress address = new ReceiveAddress();
			System.out.println(" newaddressId : " + newAddressId);
			if (newAddressId.equals("")) {
				System.out.println("1.........");
				int defaultAddressIndex = -1;
				for (int i = 0; i < addresses.size(); i++) {
					address = (ReceiveAddress) addresses.get(i);
					addressOption[i] = (address).getName();
					// A later default overwrites an earlier one, so the last address flagged "1"
					// wins. If none is flagged, the first address is used.
					if (((ReceiveAddress) addresses.get(i)).getIs_default()
							.equals("1")) {
						defaultAddressIndex = i;
					}
				}
				addressOption[addresses.size()] = "添加新地址";
				// 获取地址id，用于post用户信息
				if (defaultAddressIndex != -1) {
					address = (ReceiveAddress) addresses
							.get(defaultAddressIndex);
				} else {
					address = (ReceiveAddress) addresses.get(0);
				}
			} else {
				int defaultAddressIndex = -1;
				for (int i = 0; i < addresses.size(); i++) {
					address = (ReceiveAddress) addresses.get(i);
					addressOption[i] = (address).getName();
					if (((ReceiveAddress) addresses.get(i)).getId().equals(
							newAddressId)) {
						defaultAddressIndex = i;
					}
				}
				addressOption[addresses.size()] = "添加新地址";
				// defaultAddressIndex stays -1 when newAddressId is not in the reloaded list, and
				// get(-1) then throws.
				address = (ReceiveAddress) addresses.get(defaultAddressIndex);
			}

			// New TextViews are created on each build. onAddressChosen writes into them, so it
			// needs this method to have run first.
			nameMobileView = new TextView(activityContext);
			regionView = new TextView(activityContext);
			streetView = new TextView(activityContext);

			nameMobileView.setText(address.getName() + " "
					+ address.getMobile());
			regionView.setText(address.getProvince() + " " + address.getCity() + " " + address.getArea());
			streetView.setText(address.getStreet());
			addressLayout.addView(nameMobileView);
			addressLayout.addView(regionView);
			addressLayout.addView(streetView);
			addressId = address.getId();
		} else {
			addressOption = new String[] { "添加新地址" };
			TextView text = new TextView(activityContext);
			text.setText("添加新地址");
			addressLayout.addView(text);
			addressId = "";
		}
		addressContainer.addView(addressLayout);
		addressRow.setOnClickListener(new AddressChoiceClickListener(this,
				addressOption));
		System.out.println("from : " + from);
		if (!from.equals("product")) {
			for (int i = 0; i < cartItems.size(); i++) {
				calcShopFreight(i);
			}
		} else {
			calcShopFreight(0);
		}

	}

	/**
	 * Request code 1 is the add-address screen. Result code 1 stores the new id and reloads the
	 * addresses (case 2); either branch of that case ends in buildAddressView, which then selects
	 * the new address.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) {
			if (resultCode == 1) {
				newAddressId = data.getStringExtra("newaddressId");
				request(ApiUrls.addressListUrl, 1,
						2, "1");
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_entitycartmakeorder);
		// application and intent must be set before initViews, which uses both.
		application = (DHApplication) getApplicationContext();
		intent = getIntent();
		// orderList must hold CartItem parcelables. from and activceType come from the same
		// extras, as do tprice, tgiftep, tbuyep and prop, which are read later.
		cartItems = intent.getParcelableArrayListExtra("orderList");
		from = intent.getExtras().getString("from");
		activityType = intent.getExtras().getInt("activceType");
		
		System.out.println("支付tprice： " + intent.getExtras().getString("tprice") + "   activceType :" + activityType );

		initViews();
		// Starts the response chain. The address, pay and shop sections stay empty until case 3
		// builds them.
		sendBuyProducts();

	}

}

/*
 * Shows one shop or movie order and lets the user pay for it or confirm its receipt. onCreate
 * reads the order id and type flags from the launching Intent, initViews binds and sizes the views
 * and sets the status title, and then one request starts a chain of replies that all arrive in
 * onResponse, keyed by request code. The order products (0) or movie order (8) lead to the payment
 * summary (1), which for physical goods continues to the shipping address (2), the express number
 * (9) and tracking (3). Codes 4 to 7 handle payment and receipt-confirmation replies: they show a
 * password dialog, open a web payment page, or return to the order list. Fields such as
 * orderDetail, orderDetailsList and logisticsList are shared across these callbacks, so initViews
 * must run before any reply is handled.
 */
package com.bravenia.cc.bravenia;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bravenia.app.DHActivity;
import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.adapter.OrderProductAdapter;
import com.bravenia.cc.adapter.OrderVerificationAdapter;
import com.bravenia.cc.entity.Logistics;
import com.bravenia.cc.entity.OrderDetails;
import com.bravenia.cc.entity.OrderProducts;
import com.bravenia.cc.entity.Userorderdetail;
import com.bravenia.cc.http.HttpHelper;
import com.bravenia.cc.imageservice.ImageFetcher;
import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.common.Base64Encoder;
import com.bravenia.cc.common.DisplayUtil;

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
 * Each request passes a code as its third argument, and that code comes back as the what parameter
 * of onResponse, where it selects the case.
 */
public class ShopOrderDetail extends DHActivity{


	private TextView paymentMethodText;
	private LinearLayout shippingAddressContainer;
	private LinearLayout orderInformationLayout;
	private RelativeLayout shippingAddressLayout;
	private RelativeLayout shippingAddressLinear;
	private RelativeLayout orderUserMessageLayout;
	private View separatorView;
	private RelativeLayout informationTitleLayout;
	private RelativeLayout informationOrderLayout;
	private RelativeLayout informationModeLayout;
	private TextView priceText;
	private TextView moneyText;
	private RelativeLayout orderConfirmLayout;
	private Button confirmButton;
	private RelativeLayout orderPayLayout;
	private LinearLayout paymentLayout;
	Button payButton;
	Button payHintButton;
	/**
	 * Holds the payment name last passed to setPayment.
	 */
	private String paymentValue;
	private ImageView paymentImage;
	private ProgressDialog progressDialog;
	private RelativeLayout topLayout;
	private LinearLayout bottomLayout;
	private RelativeLayout expressLayout;
	/**
	 * Order detail id from the code 0 reply, passed to the ticket verification adapter.
	 */
	private String detailId;
	private String expressCompany;
	private String expressNumber;
	/**
	 * An orderType of "8" marks a movie order and "2" shows a zero price. A shopType of "1" labels
	 * points as deducted rather than given.
	 */
	private String orderType;
	/**
	 * Raw list of Logistics entries that case 3 appends to; nothing in this class clears it.
	 */
	private List logisticsList;
	private RelativeLayout movieLayout;
	private TextView movieNameText;
	private TextView pricesText;
	private TextView givePointText;
	private TextView buyNumText;
	private ImageView movieImage;
	private TextView endTimeText;
	private TextView cinemaText;
	private TextView seatText;
	private TextView phoneText;
	private TextView showTimeText;
	private ImageFetcher imageLoader;
	private RelativeLayout movieInformationLayout;
	private String shopType;
	private LinearLayout userPostLayout;

	@Override
	public void onResponse(JSONObject data, String recode, int what) throws JSONException {
		switch (what) {
		case 0:
			// On failure the chain stops here: the progress is dismissed and no follow-up request
			// is sent.
			if (recode.equals("1")) {
				JSONObject jsonObject1 = data.getJSONObject("datalist");
				OrderDetails orderDetails = new OrderDetails();
				detailId = jsonObject1.getString("id");
				orderDetails.setOrderSn(jsonObject1.getString("order_sn"));			
				orderDetails.setOrderTime(jsonObject1.getString("pay_time"));
				JSONArray jsonArray = jsonObject1.getJSONArray("products");
				for (int j = 0; j < jsonArray.length(); j++) {
					JSONObject jsonObject2 = jsonArray.getJSONObject(j);
					OrderProducts orderProducts = new OrderProducts();
					orderProducts.setProCounts(jsonObject2.getString("Product_num"));
					orderProducts.setProduct_id(jsonObject2.getString("Product_id"));
					orderProducts.setProImg(jsonObject2.getString("Product_icon"));
					orderProducts.setProName(jsonObject2.getString("Product_name"));
					orderProducts.setProPrice(jsonObject2.getString("Product_price"));
					orderProducts.setDeadTime(jsonObject2.getString("Dead_at"));
					orderProducts.setProduct_prop(jsonObject2.getString("Product_prop"));
					orderProducts.setDetail_Id(jsonObject2.getString("Detail_Id"));
					orderProducts.setUsed_num(jsonObject2.getString("Used_num"));
					orderProducts.setProduct_getp(jsonObject2.getString("Product_getp"));
					orderDetails.getOrderProducts().add(orderProducts);
				}
				// Only element 0 is read below, so a repeated reply keeps showing the first
				// order's products.
				orderDetailsList.add(orderDetails);		
			}else{
				showCenterToast(data.getString("remsg"));
				dismissProgress();
				break;
			}
			orderProductsList = ((OrderDetails) orderDetailsList.get(0)).getOrderProducts();
			// Style "4" (awaiting receipt) picks the adapter by productType, and only productType
			// "2" gets the verification adapter with detailId. Every other style uses the plain
			// product list. Style "4" with any other productType sets no adapter.
			if(style.equals("4")){
				if(productType.equals("1")){
					productAdapter = new OrderProductAdapter(activityContext,orderProductsList);
					orderListView.setAdapter(productAdapter);
				}else if(productType.equals("2")){
					ticketAdapter = new OrderVerificationAdapter(activityContext,orderProductsList,detailId);
					orderListView.setAdapter(ticketAdapter);
				}
			}else {
				productAdapter = new OrderProductAdapter(activityContext,orderProductsList);
				orderListView.setAdapter(productAdapter);
			}
			// Expands the ListView to its full content height so that all products show without
			// the list scrolling.
			setListViewHeight(orderListView);
			// The next link in the chain. The body is the Base64 JSON built by buildRequestBody.
			request(ApiUrls.userOrderDetailUrl, 1, 1,buildRequestBody(orderId));
			dismissProgress();
			break;

		case 1:
			if (recode.equals("1")) {
				JSONObject jsonObject = data.getJSONObject("datalist");
				orderDetail = new Userorderdetail();
				orderDetail.setOrderId(jsonObject.getString("orderId"));
				orderDetail.setOrderSn(jsonObject.getString("orderSn"));
				orderDetail.setOrderStatus(jsonObject.getString("orderStatus"));
				orderDetail.setPayAmmount(jsonObject.getString("payAmmount"));
				orderDetail.setPayPoint(jsonObject.getString("payPoint"));
				orderDetail.setPayTime(jsonObject.getString("payTime"));
				orderDetail.setPayTypeId(jsonObject.getString("payTypeId"));
				orderDetail.setPayTypeName(jsonObject.getString("payTypeName"));
			}else if(orderDetail == null){
				dismissProgress();
				break;
			}
			orderNumberText.setText("订单编号："+ orderDetail.getOrderSn());
			paymentTimeText.setText("付款时间："+orderDetail.getPayTime());
			paymentText.setText(orderDetail.getPayTypeName());
			// The pattern "##0.00" always gives two decimals and no grouping. For example, "12.5"
			// becomes "12.50" and "1234" becomes "1234.00".
			DecimalFormat df = new DecimalFormat("##0.00");  
			Log.d("-*-*-*-*-*-*-*-*-*-*--*-*", orderDetail.getPayAmmount()+"+--*-*-*++");
			String price=df.format(Double.valueOf(orderDetail.getPayAmmount())); 
			// For orderType "8" priceText is left as case 8 set it. For "2" it shows 0 EP.
			// Otherwise it shows the price and points, labelled as a deduction when shopType is
			// "1" and as a gift otherwise.
			if(orderType.equals("8")){
			}else if(orderType.equals("2")){
				priceText.setText("0EP");			
			}else{
				// Putting the literal first keeps this comparison from throwing when shopType is
				// null.
				if("1".equals(shopType)){	
					priceText.setText("￥"+price+"  /  抵扣"+orderDetail.getPayPoint()+"EP");	
				}else{
					priceText.setText("￥"+price+"  /  赠送"+orderDetail.getPayPoint()+"EP");
				}				
			}
			moneyText.setText("金额：￥"+price+"    抵扣积分："+orderDetail.getPayPoint()+"EP");
			// Only physical products (productType "1") go on to the address and tracking requests.
			// Other orders end the chain here.
			if(productType.equals("1")){
				request(ApiUrls.logisticsUrl, 1, 2,buildRequestBody(orderId));
			}else{
				dismissProgress();
			}	
			break;
		// Shipping address reply for physical products.
		case 2:
			if (recode.equals("1")) {
				JSONObject jsonObject = data.getJSONObject("datalist");
				String address = jsonObject.getString("address");
				String consignee = jsonObject.getString("consignee");
				String message = jsonObject.getString("message");
				String tel = jsonObject.getString("tel");	
				userNameText.setText(consignee);
				userPhoneText.setText(tel);
				userAddressText.setText(address);
				// An empty buyer message hides its row.
				if(message.equals("")){
					orderUserMessageLayout.setVisibility(View.GONE);
				}else{
					orderUserMessageLayout.setVisibility(View.VISIBLE);
					userMessageText.setText("买家留言："+message);
				}
			}
			// Runs whether or not the address reply succeeded. It sends the raw orderId rather
			// than the Base64 body.
			request(ApiUrls.orderExpressUrl, 1, 9,orderId);
			break;
		// Tracking query reply, issued by case 9 through requestWithHandler. Its fields are read
		// directly, with no recode check.
		case 3:
			expressCompany = data.getString("com");
			expressNumber = data.getString("nu");
			JSONArray jsonArray = data.getJSONArray("data");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				Logistics logistics = new Logistics();
				logistics.setTime(jsonObject.getString("time"));
				logistics.setContext(jsonObject.getString("context"));
				logistics.setFtime(jsonObject.getString("ftime"));			
				logisticsList.add(logistics);
			}
			String context="";
			String time="";
			// Every pass reads entry 0, so context and time end up as the oldest entry ever
			// appended. If the list is empty, both stay empty and the tracking row is hidden.
			for (int j = 0; j < logisticsList.size(); j++) {
				context = ((Logistics)logisticsList.get(0)).getContext();
				time = ((Logistics)logisticsList.get(0)).getTime();
			}
			if(context.equals("")&&time.equals("")){
				userPostLayout.setVisibility(View.GONE);
				Log.d("userOrderexpress-********---", context+"*---*"+time);
			}else{
				Log.d("userOrderexpress-++++++++---", context+"*-*--*-*"+time);
				userPostLayout.setVisibility(View.VISIBLE);
				expressText.setText(context);
				logisticSnText.setText(time);
			}

			// Cancels the progress dialog only if one is set.
			if (progressDialog != null) {
				progressDialog.cancel();
			}
			break;
		// A recode of "1" asks for the payment password. A recode of "2" pays at once with an
		// empty password, and the result goes to case 6.
		case 4:
			if (recode.equals("1")) {
				EditText password = new EditText(activityContext);
				password.setTransformationMethod(PasswordTransformationMethod.getInstance());
				passwordDialog=new android.app.AlertDialog.Builder(activityContext).setTitle("请输入支付密码")
						.setIcon(android.R.drawable.ic_dialog_info).setView(password).setPositiveButton("确定", new ShopPayPasswordListener(this,password)).setNegativeButton("取消", new ShopOrderDialogCancelListener(this)).show();
				// Touching outside cannot dismiss the dialog, so only its two buttons close it.
				passwordDialog.setCanceledOnTouchOutside(false);
			}else if(recode.equals("2")){
				Map<String, String> params = new HashMap<String, String>();
				params.put("orderid", orderId);
				params.put("password", "");
				String body = HttpHelper.encodeParamsWithLog(params);
				request(ApiUrls.payOrderUrl, 1, 6,body);
			}
			break;
		// The datalist field holds HTML that AliPay_Web_Activity displays, and this screen then
		// closes.
		case 5:
			Intent intent = new Intent(activityContext,AliPay_Web_Activity.class);
			intent.putExtra("html",data.getString("datalist"));
			activityContext.startActivity(intent);
			finish();
			break;
		case 6:
			// Reads the code from data rather than from the recode parameter.
			String recode2 = data.getString("recode");
			// On success it opens Myorder with fleg "2" and style "3". A code of "5" adds a prompt
			// to re-enter the password. Both failure paths restore the pay button and hide
			// payHintButton so the user can try again.
			if(recode2.equals("1")){
				showCenterToast(data.getString("remsg"));
				Intent intent2 = new Intent(activityContext,Myorder.class);
				intent2.putExtra("fleg", "2");
				intent2.putExtra("style", "3");
				startActivity(intent2);
				finish();
			}else if(recode2.equals("5")){
				showCenterToast(data.getString("remsg")+",请重新输入!");
				payButton.setVisibility(Button.VISIBLE);
				payHintButton.setVisibility(Button.GONE);
			}else{
				showCenterToast(data.getString("remsg"));
				payButton.setVisibility(Button.VISIBLE);
				payHintButton.setVisibility(Button.GONE);
			}
			break;
		case 7:
			// Receipt-confirmation reply: on success it opens Myorder with style "4" and closes
			// this screen.
			if (recode.equals("1")) {
				showCenterToast(data.getString("remsg"));
				Intent intent2 = new Intent(activityContext,Myorder.class);
				intent2.putExtra("fleg", "2");
				intent2.putExtra("style", "4");
				startActivity(intent2);
				finish();
			}
			break;
		case 8:
			if (recode.equals("1")) {
				JSONObject jsonObject = data.getJSONObject("datalist");
				String movieInfo = jsonObject.getString("movieInfo");
				// The movieInfo value is itself a JSON string inside datalist, so it is parsed a
				// second time.
				JSONObject jsonObject_movieInfo = new JSONObject(movieInfo);
				String InfoId = jsonObject_movieInfo.getString("InfoId");
				String BuyNum = jsonObject_movieInfo.getString("BuyNum");
				String Cinema = jsonObject_movieInfo.getString("Cinema");
				String EndTime = jsonObject_movieInfo.getString("EndTime");
				String GivePoint = jsonObject_movieInfo.getString("GivePoint");
				String Imgpath = jsonObject_movieInfo.getString("Imgpath");
				String Mobile = jsonObject_movieInfo.getString("Mobile");
				String MovieType = jsonObject_movieInfo.getString("MovieType");
				String Movie_name = jsonObject_movieInfo.getString("Movie_name");
				String PayAcount = jsonObject_movieInfo.getString("PayAcount");
				String PayId = jsonObject_movieInfo.getString("PayId");
				String PayName = jsonObject_movieInfo.getString("PayName");
				String Price = jsonObject_movieInfo.getString("Price");
				String ProductId = jsonObject_movieInfo.getString("ProductId");
				String SeatInfo = jsonObject_movieInfo.getString("SeatInfo");
				String ShowTime = jsonObject_movieInfo.getString("ShowTime");
				String TicketName = jsonObject_movieInfo.getString("TicketName");
				movieLayout.setVisibility(View.VISIBLE);
				movieInformationLayout.setVisibility(View.VISIBLE);
				imageLoader.displayImage(Imgpath, activityContext, movieImage);
				pricesText.setText("会员价：￥"+Price);
				givePointText.setText("赠送积分："+GivePoint);
				buyNumText.setText("数量："+BuyNum);
				endTimeText.setText("有效日期至："+EndTime);
				// A MovieType of "1" shows the ticket name and hides the cinema and showtime rows.
				// Other types show the film, cinema, seat and showtime.
				if(MovieType.equals("1")){
					movieNameText.setText("影院："+ TicketName);			
					cinemaText.setVisibility(View.GONE);
					showTimeText.setVisibility(View.GONE);
					seatText.setText("类型:"+TicketName);
				}else{
					movieNameText.setText("影片名称："+ Movie_name);
					cinemaText.setText("影院信息："+Cinema);
					seatText.setText("座位信息："+SeatInfo);
					showTimeText.setText("上映时间："+ShowTime);
				}	
				phoneText.setText("收信手机号："+Mobile);
				priceText.setText("￥"+PayAcount+"/赠送"+GivePoint+"EP");
			}else{
				Toast.makeText(activityContext, data.getString("remsg"), Toast.LENGTH_SHORT).show();
			}
			// Unlike case 0, this continues to the payment summary even when the movie reply
			// failed.
			request(ApiUrls.userOrderDetailUrl, 1, 1,buildRequestBody(orderId));
			break;
		// Express number reply. On failure both values stay empty, so the tracking row is hidden.
		case 9:
			String logisticCode ="";
			String logisticSn = "";
			if(recode.equals("1")){
				JSONObject jsonObject = data.getJSONObject("datalist");
				logisticCode  = jsonObject.getString("logisticCode");
				logisticSn    = jsonObject.getString("logisticSn");
			}else{
				showCenterToast(data.getString("remsg"));
			}
			// A literal "null" text counts as missing, the same as an empty value. The query
			// continues with "&postid=" followed by the express number.
			if(!(logisticSn.equals("")) && !(logisticSn.equals("null")) && !(logisticCode.equals("")) && !(logisticCode.equals("null"))){
				userPostLayout.setVisibility(View.VISIBLE);
				requestWithHandler(ApiUrls.kuaidiQueryUrl,1,3,logisticCode+"&postid="+ logisticSn);
			}else{
				userPostLayout.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Closes this screen. The View parameter is not read.
	 */
	public void back(View view){
		finish();
	}

	/**
	 * Kept between replies so that case 1 can redraw the summary when a later reply fails.
	 */
	Userorderdetail orderDetail;
	private ListView orderListView;
	private List orderDetailsList;
	private TextView titleText;
	private OrderProductAdapter productAdapter;
	private OrderVerificationAdapter ticketAdapter;
	private List orderProductsList;
	private TextView orderNumberText;
	private TextView paymentTimeText;
	TextView paymentText;
	private TextView userNameText;
	private TextView userPhoneText;
	private TextView userAddressText;
	private TextView userMessageText;
	private TextView expressText;
	private TextView logisticSnText;
	private TextView payingText;
	private LinearLayout orderLinearLayout;

	/**
	 * Shows the chosen payment name and keeps it in paymentValue.
	 */
	public void setPayment(int num,String value){
		paymentText.setText(value);
		paymentValue=value;		
	}

	// 动态设置ListView的高度
	public void setListViewHeight(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		// Returns without resizing when no adapter is set yet.
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;	
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// Both arguments of 0 encode MeasureSpec.UNSPECIFIED, so each row reports its natural
			// height.
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Divider gaps are added only between rows. For example, three 100px rows with a 2px
		// divider give 300 + 2×2 = 304.
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

	DHApplication app;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters here: the extras must be read before initViews, which branches on
		// them, and initViews must run before the first request, whose reply fills the views it
		// binds.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shoporderdetail);
		app = (DHApplication) getApplicationContext();
		Intent intent = getIntent();
		orderId = intent.getStringExtra("orderId");
		style = intent.getStringExtra("style");
		productType = intent.getStringExtra("productType");
		orderType = intent.getStringExtra("orderType");
		shopType = intent.getStringExtra("shopType");
		System.out.println("orderId : "+ orderId +" productType : "+productType);
		initViews();		
		showProgress("请稍等，正在加载数据...");
		// A productType of "1" or "2" starts at case 0. Otherwise an orderType of "8" starts at
		// case 8.
		if(productType.equals("1") || productType.equals("2")){
			request(ApiUrls.orderDetailUrl, 1, 0, orderId);
		}else if(orderType.equals("8")){
			request(ApiUrls.movieOrderUrl, 1, 8, orderId);
		}
	}

	/**
	 * This field initializer runs at construction and refers to this activity.
	 */
	Context activityContext = this;
	String orderId;
	private String style;
	private String productType;


	private void initViews() {
		imageLoader = new ImageFetcher(activityContext);
		// Creates the lists that the reply cases append to, so these must exist before any reply
		// arrives.
		logisticsList = new ArrayList();
		orderListView = (ListView) findViewById(R.id.order_lists);;
		orderDetailsList = new ArrayList();
		titleText = (TextView) findViewById(R.id.topTv);
		shippingAddressContainer = (LinearLayout) findViewById(R.id.shipping_addressd);
		orderInformationLayout = (LinearLayout) findViewById(R.id.order_information);
		// Fixed heights and widths come from DisplayUtil.scaleForWidth applied to constant layout
		// values.
		orderInformationLayout.getLayoutParams().height = DisplayUtil.scaleForWidth(app, 255);
		// The shipping block is hidden for productType "2" and for orderType "8".
		if(productType.equals("1")){

		}else if(productType.equals("2")){
			shippingAddressContainer.setVisibility(View.GONE);
		}
		if(orderType.equals("8")){
			shippingAddressContainer.setVisibility(View.GONE);
		}
		orderNumberText = (TextView) findViewById(R.id.order_number);
		paymentTimeText = (TextView) findViewById(R.id.payment_time);
		paymentText = (TextView) findViewById(R.id.Payment_text);
		userNameText = (TextView) findViewById(R.id.user_name);
		userPhoneText = (TextView) findViewById(R.id.user_phone);
		userAddressText = (TextView) findViewById(R.id.user_address);
		userMessageText = (TextView) findViewById(R.id.user_Message);
		logisticSnText = (TextView) findViewById(R.id.user_logisticSn);
		expressText = (TextView) findViewById(R.id.user_orderexpress);
		userPostLayout = (LinearLayout) findViewById(R.id.user_post);
		payingText = (TextView) findViewById(R.id.payign);
		orderLinearLayout = (LinearLayout) findViewById(R.id.order_LinearLayout);
		orderLinearLayout.getLayoutParams().height = DisplayUtil.scaleForWidth(app, 1548);
		shippingAddressLayout = (RelativeLayout) findViewById(R.id.shipping_addressd_RelativeLayout);
		shippingAddressLayout.getLayoutParams().height = DisplayUtil.scaleForWidth(app, 63);
		shippingAddressLinear = (RelativeLayout) findViewById(R.id.shipping_addressd_linear);
		shippingAddressLinear.getLayoutParams().height = DisplayUtil.scaleForWidth(app, 130);
		orderUserMessageLayout = (RelativeLayout) findViewById(R.id.order_user_Message);
		orderUserMessageLayout.getLayoutParams().height = DisplayUtil.scaleForWidth(app, 79);
		separatorView = (View) findViewById(R.id.view4);
		separatorView.getLayoutParams().height = DisplayUtil.scaleForWidth(app, 123);
		informationTitleLayout = (RelativeLayout) findViewById(R.id.intormation_title);
		informationTitleLayout.getLayoutParams().height = DisplayUtil.scaleForWidth(app, 73);
		informationOrderLayout = (RelativeLayout) findViewById(R.id.intormation_order);
		informationOrderLayout.getLayoutParams().height = DisplayUtil.scaleForWidth(app, 100);
		informationModeLayout = (RelativeLayout) findViewById(R.id.intormation_mode);
		informationModeLayout.getLayoutParams().height = DisplayUtil.scaleForWidth(app, 80);
		priceText = (TextView) findViewById(R.id.order_price);
		moneyText = (TextView) findViewById(R.id.order_money);
		orderConfirmLayout = (RelativeLayout) findViewById(R.id.order_confirm);
		confirmButton = (Button) findViewById(R.id.confirm_btns);
		orderPayLayout = (RelativeLayout) findViewById(R.id.order_pay);
		ViewGroup.LayoutParams params = orderPayLayout.getLayoutParams();
		params.height = DisplayUtil.scaleForWidth(app, 170);
		orderPayLayout.setLayoutParams(params);
		paymentLayout = (LinearLayout) findViewById(R.id.Payment_linear);
		payButton = (Button) findViewById(R.id.pay_btn);
		payButton.getLayoutParams().width = DisplayUtil.scaleForWidth(app, 249);
		payButton.getLayoutParams().height = DisplayUtil.scaleForWidth(app, 78);
		payHintButton = (Button) findViewById(R.id.pay_btn_hint);
		payHintButton.getLayoutParams().width = DisplayUtil.scaleForWidth(app, 249);
		payHintButton.getLayoutParams().height = DisplayUtil.scaleForWidth(app, 78);
		paymentImage = (ImageView) findViewById(R.id.Payment_img);
		topLayout = (RelativeLayout) findViewById(R.id.top);
		bottomLayout = (LinearLayout) findViewById(R.id.bottom);
		expressLayout = (RelativeLayout) findViewById(R.id.relative_express);
		movieLayout = (RelativeLayout) findViewById(R.id.movie);
		movieImage = (ImageView) findViewById(R.id.movie_img);
		movieImage.getLayoutParams().width = DisplayUtil.scaleForWidth(app, 150);
		movieImage.getLayoutParams().height = DisplayUtil.scaleForWidth(app, 150);
		movieNameText = (TextView) findViewById(R.id.movie_name);
		pricesText = (TextView) findViewById(R.id.Prices);
		givePointText = (TextView) findViewById(R.id.GivePoint);
		buyNumText = (TextView) findViewById(R.id.BuyNum);
		endTimeText = (TextView) findViewById(R.id.EndTime);
		cinemaText = (TextView) findViewById(R.id.cinema);
		seatText = (TextView) findViewById(R.id.seat);
		phoneText = (TextView) findViewById(R.id.phone);
		showTimeText = (TextView) findViewById(R.id.showTime);
		movieInformationLayout = (RelativeLayout) findViewById(R.id.movie_information);
		movieInformationLayout.getLayoutParams().height = DisplayUtil.scaleForWidth(app, 180);
		paymentMethodText = (TextView) findViewById(R.id.Payment_Method);		
		// The style value sets the status title: "1" pending payment, with the payment choice and
		// pay button wired; "2" cancelled; "3" awaiting shipment; "4" awaiting receipt; "5"
		// completed.
		if(style.equals("1")){
			paymentMethodText.setText("选择支付方式");
			titleText.setText("订单状态：待付款");
			orderPayLayout.setVisibility(View.VISIBLE);
			paymentImage.setVisibility(View.VISIBLE);
			expressLayout.setVisibility(View.GONE);
			paymentLayout.setOnClickListener(new ShopPayChoiceClickListener(this));
			payButton.setOnClickListener(new ShopPayButtonListener(this));

		}else if(style.equals("2")){
			titleText.setText("订单状态：已取消");
			paymentMethodText.setText("支付方式");

		}else if(style.equals("3")){
			paymentMethodText.setText("支付方式");
			titleText.setText("订单状态：待发货");
		}else if(style.equals("4")){
			paymentMethodText.setText("支付方式");
			titleText.setText("订单状态：待收货");
			// In style "4", productType "1" gets the confirm-receipt button. A productType of "2"
			// hides the confirm, paying, top and bottom areas. The orderType "8" branch is reached
			// only when productType is neither value, and it leaves the bottom area visible.
			if(productType.equals("1")){
				orderConfirmLayout.setVisibility(View.VISIBLE);				
				confirmButton.setOnClickListener(new ShopOrderSubmitListener(this));				
			}else if(productType.equals("2")){
				orderConfirmLayout.setVisibility(View.GONE);
				payingText.setVisibility(View.GONE);
				topLayout.setVisibility(View.GONE);
				bottomLayout.setVisibility(View.GONE);
			}else if(orderType.equals("8")){
				orderConfirmLayout.setVisibility(View.GONE);
				payingText.setVisibility(View.GONE);
				topLayout.setVisibility(View.GONE);
			}
		}else if(style.equals("5")){
			paymentMethodText.setText("支付方式");
			titleText.setText("订单状态：已完成");			
		}
	}

	/**
	 * Built and shown by case 4.
	 */
	AlertDialog passwordDialog ;

	@Override
	protected void onResume() {
		// Each time the screen returns to the foreground, the pay button is shown again and
		// payHintButton is hidden, the same pair that case 6 resets after a failed payment.
		super.onResume();
		payButton.setVisibility(Button.VISIBLE);
		payHintButton.setVisibility(Button.GONE);
	}

	/**
	 * Wraps the id in a one-element JSON array and Base64-encodes it. For example, "123" gives
	 * [{"orderId":"123"}] before encoding. If a JSONException occurs, an empty string is encoded
	 * instead. getBytes uses the platform default charset.
	 */
	public String buildRequestBody(String orderId) {
		String str = "";
		try {
			str = new JSONStringer().array().object().key("orderId").value(orderId).endObject().endArray().toString();
			System.out.println("sureMsg" + str);
		} catch (JSONException localJSONException) {
			System.out.println("sureMsg error" + localJSONException);
		}
		byte[] data = Base64Encoder.encode(str.getBytes());
		String body = new String(data);
		return body;
	}

}

/*
 * Shows a paged list of the user's orders and runs per-order actions: paying, confirming receipt,
 * cancelling and starting a product review. Pages come from orderListUrl with the path
 * "type/page". onResponse parses each page into Order and ChildOrderProduct objects in the shared
 * orders list. It rebuilds the adapter for page 1 and appends for later pages. The adapter reports
 * row actions through onRangeChanged and onIndexChanged; these send requests whose request codes
 * route each reply to a case in onResponse.
 */
package com.bravenia.cc.bravenia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import com.bravenia.app.DHActivity;
import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.address.ConfirmDialog;
import com.bravenia.cc.adapter.OrderListAdapter;
import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.common.Base64Encoder;
import com.bravenia.cc.entity.ChildOrderProduct;
import com.bravenia.cc.entity.Order;
import com.bravenia.cc.http.HttpHelper;
import com.bravenia.cc.listener.ActivityCallback;
import com.bravenia.cc.listener.IndexActionListener;
import com.bravenia.cc.ui.DhListView_RefreshLoad;
import com.bravenia.cc.ui.RefreshLoadListener;
import com.bravenia.cc.view.Title_Dh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class OrderList_Activity extends DHActivity implements AdapterView.OnItemClickListener, IndexActionListener, ActivityCallback, RefreshLoadListener {
	Handler orderListHandler = new OrderListHandler(this);
	public static DhListView_RefreshLoad listView;
	/**
	 * Raw list of Order objects shared with the adapter. It is created in onCreate before the
	 * first request, so it exists before any reply arrives. Page 1 clears and refills it; later
	 * pages append to it.
	 */
	private List orders;
	private DHApplication app;
	private OrderListAdapter adapter;
	private Context context = this;
	private Title_Dh titleBar;
	/**
	 * One-based page index sent in the request path; onRefresh resets it to 1 and only onLoadMore
	 * advances it.
	 */
	private int page = 1;
	private ProgressDialog p;
	/**
	 * Id of the order the latest row action targets; buildSureMsg and buildAppraiseMsg read it, so
	 * it must be set before either is called.
	 */
	String orderId;
	private ConfirmDialog dialog;
	/**
	 * Order status filter, sent as the first path segment and used to pick the title; fixed at "1"
	 * here.
	 */
	private String type = "1";
	private String productId;
	private String productName;
	private String productPrice;
	/**
	 * Set only by first-page responses. onLoadMore does nothing until a first page has set it,
	 * and the load-more branch parses it.
	 */
	private String pageCount;
	private String shopId;
	private String shopName;
	private RatingBar ratingBar;
	/**
	 * content and starNumber are package-visible and feed the review payload in buildAppraiseMsg.
	 */
	String content;
	int starNumber;
	private Button bt;
	EditText appraiseEdit;
	private String flag;
	
	/**
	 * Ends both the pull-to-refresh and the load-more animations, whatever the outcome.
	 */
	private void refreshListView() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	public void onReady() {

	}

	@Override
	public void onRangeChanged(int index, int direction) {
		// Direction codes: 1 pays, 4 confirms receipt and 5 opens a review; other values do
		// nothing.
		switch (direction) {

		case 1:
			// Pay type "1" first asks the server whether a payment password exists (reply handled
			// as code 2); any other pay type fetches the payment page HTML (code 4).
			if (((Order) orders.get(index)).getPayType().equals("1")) {
				orderId = ((Order) orders.get(index)).getId();
				request(ApiUrls.hasPayPassUrl, 1, 2); //判断是否有支付密码
				
			} else {// 支付宝支付
				String tid = ((Order) orders.get(index)).getId();
				request(ApiUrls.checkPayPasswordUrl, 1, 4, tid);
			    
			}
			break;
		case 4:
			orderId = ((Order) orders.get(index)).getId();
			// Sends the Base64 order message; the reply (code 5) only shows a confirmation dialog.
			request(ApiUrls.setStatus5Url, 1, 5, buildSureMsg());
			break;
		case 5:
			
			
			int len = ((Order) orders.get(index)).getProducts().size();
			// An order with products gets the chooser dialog, as on Myorder; an empty one goes
			// straight to showEvaluateRow with -1.
			if (len >= 1) {
				
				
				// Product names fill the single-choice list with the first one preselected;
				// OrderChoiceDialogListener receives the row index.
				String[] strs = new String[len];
				
				for (int i = 0; i < len; i++) {
					   strs[i] = ((ChildOrderProduct)((Order) orders.get(index)).getProducts().get(i)).getProductName();
				}
				
				new AlertDialog.Builder(this)
				.setTitle("选择要评价的商品")
				.setSingleChoiceItems(strs, 0, new OrderChoiceDialogListener(this,index)).show();
			}else{
				showEvaluateRow(index,-1);
			}
			
			break;
		}
	}

	@Override
	public void onResponse(JSONObject jsonData, String msg, int requestCode)
			throws JSONException {
		// Request codes: 0 first page, 1 next page, 2 password check, 3 payment result, 4 payment
		// page, 5 receipt confirmed, 6 cancellation result.
		switch (requestCode) {
		case 0:// 第一页
			
			if (msg.equals("1")) {
				JSONArray jsonArr = jsonData.getJSONArray("datalist");
				// pagecounts is kept as a string and parsed later to decide whether more pages
				// exist.
				pageCount = jsonData.getString("pagecounts");
				
				// Clearing before parsing makes a refresh replace the list rather than grow it.
				orders.clear();
				
				for (int i = 0; i < jsonArr.length(); i++) {
					JSONObject jsonObj = jsonArr.getJSONObject(i);
					Order order = new Order();
					order.setId(jsonObj.getString("id"));
					
					System.out.println(jsonData.getString("pagecounts") + "i=" + i + "  " + jsonObj.getString("id"));
					
					order.setOrderSn(jsonObj.getString("order_sn"));
					order.setProductType(jsonObj.getString("product_type"));
					order.setPayAmmount(jsonObj.getString("pay_ammount"));
					order.setPayPoint(jsonObj.getString("pay_point"));
					order.setPayType(jsonObj.getString("pay_type"));
					order.setPayName(jsonObj.getString("pay_name"));
					order.setProductNum(jsonObj.getString("product_num"));
					order.setGetPoint(jsonObj.getString("get_point"));
					order.setShopName(jsonObj.getString("shopname"));
					order.setShopId(jsonObj.getString("shopid"));
					order.setOrderStatus(jsonObj.getString("order_status"));
					order.setShopType(jsonObj.getString("shop_type"));

					
					
					// Each order's products array becomes ChildOrderProduct entries; an empty
					// array leaves the order with no products, which case 5 of onRangeChanged
					// handles.
					JSONArray jar = jsonObj.getJSONArray("products");
					

					
					for (int j = 0; j < jar.length(); j++) {// 子订单商品
						JSONObject job = jar.getJSONObject(j);
						ChildOrderProduct product = new ChildOrderProduct();
						product.setProductId(job.getString("Product_id"));
						product.setIconPath(job.getString("Product_icon"));
						product.setProductName(job.getString("Product_name"));
						product.setGivePoint(job.getString("Product_getp"));
						product.setConsumePoint(job.getString("Product_payp"));
						product.setBuyNums(job.getString("Product_num"));
						product.setProductPrice(job.getString("Product_price"));
						order.getProducts().add(product);
						
					}
					
					orders.add(order);
				}
			} else {
				Toast.makeText(context, jsonData.getString("remsg"), Toast.LENGTH_SHORT).show();
			}
			
			// Pull-to-load is switched off when the count is missing or below 2, so a total of "1"
			// disables it. This check runs even after a failed reply.
			if (pageCount == null || (Integer.parseInt(pageCount)) < 2) {
				listView.setPullLoadEnable(false);
				
			}	
			// A new adapter is set for each first page; later pages reuse it through
			// notifyDataSetChanged.
			adapter = new OrderListAdapter(context, orders, type, this, app);
			listView.setAdapter(adapter);
			
			// p must already be showing; onCreate, onRefresh and onLoadMore each show it before
			// requesting a page.
			p.cancel();
			refreshListView();
			break;
		case 1:// 加载更多
			if (msg.equals("1")) {
				JSONArray jsonArr = jsonData.getJSONArray("datalist");

				for (int i = 0; i < jsonArr.length(); i++) {
					JSONObject jsonObj = jsonArr.getJSONObject(i);
					Order order = new Order();
					order.setId(jsonObj.getString("id"));
					order.setOrderSn(jsonObj.getString("order_sn"));
					order.setProductType(jsonObj.getString("product_type"));
					order.setPayAmmount(jsonObj.getString("pay_ammount"));
					order.setPayPoint(jsonObj.getString("pay_point"));
					order.setPayType(jsonObj.getString("pay_type"));
					order.setPayName(jsonObj.getString("pay_name"));
					order.setProductNum(jsonObj.getString("product_num"));
					order.setGetPoint(jsonObj.getString("get_point"));
					order.setShopName(jsonObj.getString("shopname"));
					order.setShopId(jsonObj.getString("shopid"));
					order.setOrderStatus(jsonObj.getString("order_status"));
					order.setShopType(jsonObj.getString("shop_type"));

					JSONArray jar = jsonObj.getJSONArray("products");

					for (int j = 0; j < jar.length(); j++) {// 子订单商品
						JSONObject job = jar.getJSONObject(j);
						ChildOrderProduct product = new ChildOrderProduct();
						product.setProductId(job.getString("Product_id"));
						product.setIconPath(job.getString("Product_icon"));
						product.setProductName(job.getString("Product_name"));
						product.setGivePoint(job.getString("Product_getp"));
						product.setConsumePoint(job.getString("Product_payp"));
						product.setBuyNums(job.getString("Product_num"));
						product.setProductPrice(job.getString("Product_price"));
						order.getProducts().add(product);
					}
					orders.add(order);
				}
				adapter.notifyDataSetChanged();
					
			} else {
				Toast.makeText(context, jsonData.getString("remsg"), Toast.LENGTH_SHORT).show();
			}
			p.cancel();

			// With page 3 and pageCount "3", load-more is disabled and the all-loaded toast
			// appears. pageCount is non-null here because onLoadMore only requests once a first
			// page has set it.
			if (page >= (Integer.parseInt(pageCount))) {
				listView.setPullLoadEnable(false);
				Toast toast = Toast.makeText(context,"数据已全部加载完毕！", Toast.LENGTH_SHORT);
				// Centres the toast and halves its default offsets.
				toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2,toast.getYOffset() / 2);
				toast.show();
			}	
		
			refreshListView();
			break;
		case 2:
			if (msg.equals("1")) {
				// msg "1" means a password exists, so the user types it into a dialog handled by
				// OrderPasswordDialogListener. msg "2" pays at once with an empty password, and
				// the reply returns as code 3. Other values do nothing.
				final EditText editText = new EditText(context);
				new AlertDialog.Builder(context).setTitle("请输入支付密码").setIcon(android.R.drawable.ic_dialog_info)
						.setView(editText).setPositiveButton("确定", new OrderPasswordDialogListener(this,editText))
						.setNegativeButton("取消", null).show();
				
			}else if(msg.equals("2")){
				Map<String, String> nameValuePairs = new HashMap<String, String>();
				nameValuePairs.put("orderid", orderId);
				nameValuePairs.put("password", "");
				String encodeParams = HttpHelper.encodeParamsWithLog(nameValuePairs);
				request(ApiUrls.payOrderUrl, 1, 3, encodeParams);
			}
			
			break;
		case 3:
			
			Toast.makeText(context, jsonData.getString("remsg"), Toast.LENGTH_SHORT).show();
			
			break;
		case 4:
			
			// datalist holds the payment HTML, which goes to AliPay_Web_Activity; this list then
			// finishes.
			Intent intent = new Intent(context, AliPay_Web_Activity.class);
			intent.putExtra("html", jsonData.getString("datalist"));// 转递订单的支付HTML字符串
		    context.startActivity(intent);
			
			((Activity) context).finish();
			
			break;
		case 5:
			dialog = new ConfirmDialog(context, R.style.MyDialogNoDim,
					R.layout.myupdatedialog, "订单确认", "", true);
			dialog.show();
			break;
		case 6:

			Toast.makeText(context, jsonData.getString("remsg"), Toast.LENGTH_SHORT).show();
			break;
		}

	}

	@Override
	public void onRefresh() {
		// Resets to the first page; the reply (code 0) replaces the list.
		page = 1;
		
		p = ProgressDialog.show(context, "", "请稍等，正在加载数据...", true, true);
		request(ApiUrls.orderListUrl, 1, 0, type + "/" + page);
		
	}
	
	/**
	 * number picks one product by its position in the order. With -1 every product is visited in
	 * turn, so the last product's fields remain.
	 */
	public void showEvaluateRow(int index,int number){
		orderId = ((Order) orders.get(index)).getId();
		shopId = ((Order) orders.get(index)).getShopId();
		shopName = ((Order) orders.get(index)).getShopName();
		
		int len = ((Order) orders.get(index)).getProducts().size();
		// After this loop the product fields hold the chosen product, or the order's last product when number is -1.
		for (int i = 0; i < len; i++) {
			if (number >= 0 && i != number) {
				continue;
			}
			productId = ((ChildOrderProduct)((Order) orders.get(index)).getProducts().get(i)).getProductId();
			productName = ((ChildOrderProduct)((Order) orders.get(index)).getProducts().get(i)).getProductName();
			productPrice = ((ChildOrderProduct)((Order) orders.get(index)).getProducts().get(i)).getProductPrice();
		}
	     int firstPos =listView.getFirstVisiblePosition();

	     // Rows are addressed by on-screen child, so the row must be visible, and the +1 moves
	     // past one leading child. For example, index 5 with first visible position 3 reads child
	     // 3.
	     LinearLayout linearLayout = (LinearLayout) listView.getChildAt(index-firstPos +1);
	 	
	 	 ratingBar = (RatingBar) linearLayout.findViewById(R.id.order_ratingBar);
	 	 bt  =(Button) linearLayout.findViewById(R.id.evaluationBtn);
	 	appraiseEdit = (EditText) linearLayout.findViewById(R.id.brand_appraise_edit);
	 	// The row's submit button and rating bar get listeners built with this activity;
	 	// buildAppraiseMsg later reads the fields set above.
	 	bt.setOnClickListener(new OrderCommentSubmitListener(this));
	 	ratingBar.setOnRatingBarChangeListener(new OrderRatingBarListener(this));
	
	}

	@Override
	public void onLoadMore() {
		// Skips the load until a first page has set pageCount, and stops at the last page; page is
		// raised before the request (code 1).
		if (pageCount != null && page < Integer.parseInt(pageCount)) {
			page++;
			p = ProgressDialog.show(context, "", "请稍等，正在加载数据...", true,
					true);
			request(ApiUrls.orderListUrl, 1, 1, type+"/"+page);
		}
	}

	@Override
	public void onIndexChanged(int index, int direction) { 
		// Cancels the order at index; the reply (code 6) only toasts the server message.
		orderId = ((Order) orders.get(index)).getId();
		request(ApiUrls.cancelOrderUrl, 1, 6, buildSureMsg());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void onBack() {
		finish();

	}

	public void initViews() {
		titleBar = (Title_Dh) findViewById(R.id.title_dhorder);
		titleBar.configure(this, 0, R.string.title_staypayorders);
		listView = (DhListView_RefreshLoad) findViewById(R.id.order_list);
		listView.setOnItemClickListener(this);
		listView.setListListener_DH(this);
		listView.setPullLoadEnable(true);
		flag = getIntent().getStringExtra("fleg");
	
		// Maps the status filter to a title: 1 stay-pay, 2 cancelled, 3 stay-delivery, 4
		// stay-receive, 5 complete.
		if(type.equals("1")){
			titleBar.setTitle(R.string.title_staypayorders);
		}else if(type.equals("2")){
			titleBar.setTitle(R.string.title_cancelorders);
		}else if(type.equals("3")){
			titleBar.setTitle(R.string.title_staydeliveryorders);
		}else if(type.equals("4")){
			titleBar.setTitle(R.string.title_stayreceiveorders);
		}else if(type.equals("5")){
			titleBar.setTitle(R.string.title_completeorders);
		}
		
	
	}


  /**
   * Builds a one-element JSON array such as [{"orderId":"42","reasonCode":"0"}] from the current
   * orderId and a fixed reason code "0". It then Base64-encodes the bytes in the platform default
   * charset. Both confirm-receipt and cancel send this.
   */
  public String buildSureMsg() {
		
	    String str = "";
	   	try {
	   		 str = new JSONStringer().array().object().key("orderId").value(orderId).key("reasonCode").value("0").endObject().endArray().toString();
			 System.out.println("sureMsg" + str);
		} catch (JSONException e) {
			 System.out.println("sureMsg error" + e);
		}
	   	
	   	byte[] byt = Base64Encoder.encode(str.getBytes());
        String s = new String (byt);
        
		return s;
	}  
  
  /**
   * Builds a single JSON object, not an array. It takes orderId, the product and shop fields left
   * by showEvaluateRow, content and starNumber, with empty attribute fields and anonymous fixed at
   * "1". It then Base64-encodes the result as buildSureMsg does. The key "productPirce" is sent as
   * spelled.
   */
  public String buildAppraiseMsg() {
		
	    String str = "";
	   	try {
	   		 str = new JSONStringer().object().key("orderId").value(orderId).key("productId").
	   				 value(productId).key("productTitle").value(productName).key("productPirce").value(productPrice).key("productAttr").value("").
	   				 key("productAttrKey").value("").key("shopId").value(shopId).key("shopName").value(shopName).key("content").value(content).key("starNumber").value(starNumber).key("anonymous").value("1").endObject().toString();
			 System.out.println("sureMsg" + str);
		} catch (JSONException e) {
			 System.out.println("sureMsg error" + e);
		}
	   	
	   	byte[] byt = Base64Encoder.encode(str.getBytes());
        String s = new String (byt);
        
		return s;
	}
  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_orderlist);
		initViews();
		// app is set after initViews, which does not use it; the adapter built in onResponse does.
		app = (DHApplication) getApplicationContext();
		// orders and p must exist before the first request, because its reply clears orders and
		// cancels p.
		orders = new ArrayList();
		
		p = ProgressDialog.show(this, "", "请稍等，正在加载数据...", true, true);
		request(ApiUrls.orderListUrl, 1, 0, type+"/"+page);

		
	}
	

}

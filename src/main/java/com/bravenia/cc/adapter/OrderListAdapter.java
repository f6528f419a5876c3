/*
 * Builds order rows: for each Order, getView binds the shop name and stacks one inflated row per
 * ChildOrderProduct into topLayout while summing their counts. It picks button texts, visibility
 * and click listeners from style and the order's fields. The adapter is also shared state for the
 * package's listener and handler classes, which read context, orders, style, listener and app and
 * write orderId, logisticCode, logisticSn, company, postNumber and logisticsList. The logistics
 * path runs from OrderStatusRequestListener through logisticsCodeHandler and logisticsHandler to
 * showLogisticsDialog.
 */
package com.bravenia.cc.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.entity.ChildOrderProduct;
import com.bravenia.cc.entity.Order;
import com.bravenia.cc.imageloader.ImageLoader;
import com.bravenia.cc.listener.IndexActionListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseAdapter implements View.OnClickListener {
	Context context;
	/**
	 * Raw list of Order objects; getView and each listener class cast orders.get(position) to
	 * Order.
	 */
	List orders;
	DHApplication app;
	/**
	 * Running total of product counts for the row being bound; getView zeroes it and
	 * createProductItem adds to it.
	 */
	private int buyNum;
	private TextView logisticText;
	private TextView companyText;
	/**
	 * Replaced by an empty list on each getView call, filled by LogisticsHandler and handed to the
	 * dialog's LogisticsAdapter.
	 */
	List logisticsList;
	private ListView logisticsListView;
	private LogisticsAdapter logisticsAdapter;
	private ChildOrderProduct product;
	private List products;
	private List tempList;
	String company;
	String postNumber;
	/**
	 * Holds the most recent dialog from showLogisticsDialog, the one DialogDismissListener closes.
	 */
	AlertDialog logisticsDialog;
	/**
	 * Code "1" to "5" that chooses buttons and price text in getView. OrderStatusChangeListener
	 * parses it as an int, and the detail listeners pass it as an extra.
	 */
	String style;
	/**
	 * Written by the click listeners just before they use it.
	 */
	String orderId;
	/**
	 * Starts as an empty string so LogisticsCodeHandler's missing-value check has a value to
	 * compare before any successful reply.
	 */
	String logisticSn = "";
	String logisticCode = "";
	private String shopType;
	/**
	 * Receives onIndexChanged and onRangeChanged calls from the click listener classes.
	 */
	IndexActionListener listener;
	/**
	 * app is read from context.getApplicationContext(), so the application object must be a
	 * DHApplication.
	 */
	public OrderListAdapter(Context context, List orders, String style,IndexActionListener listener,DHApplication app) {
		this.context = context;
		this.orders = orders;
		this.style = style;
		this.listener = listener;
		this.app = (DHApplication) context.getApplicationContext();
	}
	
	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	/**
	 * Builds the row for products.get(position), so products must already hold the current order's
	 * list. statei "1" shows deductible points; any other value shows given points. This also
	 * overwrites the product field and adds the product's count to buyNum.
	 */
	private RelativeLayout createProductItem(int position,String statei) {
            product = (ChildOrderProduct) products.get(position);
            
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout rl = (RelativeLayout) mInflater.inflate(R.layout.item_orderproducts, null);
		
		ImageView iconView = (ImageView) rl.findViewById(R.id.img_goods_icon);
		TextView titleView = (TextView) rl.findViewById(R.id.good_name);
		// With more than one product, every row but the last shows the divider view; three
		// products put dividers under positions 0 and 1.
		int length = products.size();
		if(length > 1 && position != length -1){
			View tempView = rl.findViewById(R.id.item_view);
			tempView.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams tvparam = (RelativeLayout.LayoutParams) tempView.getLayoutParams();
			tvparam.height = DisplayUtil.scaleForWidth(app, 1);
			tvparam.topMargin = DisplayUtil.scaleForWidth(app, 20);
			tvparam.leftMargin = DisplayUtil.scaleForWidth(app, 150);
			tempView.setLayoutParams(tvparam);
		}
		TextView discription = (TextView) rl.findViewById(R.id.inch);
		TextView countView = (TextView) rl.findViewById(R.id.number);
		TextView priceView = (TextView) rl.findViewById(R.id.productPrice);
		TextView shopPrice = (TextView) rl.findViewById(R.id.consumePoint);
		String url = app.getImageBaseUrl() + product.getIconPath();	
		ImageLoader.getInstance(context).displayImage(url, iconView);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
		lp.rightMargin = DisplayUtil.scaleForWidth(app, 20);
		lp.width = lp.height = DisplayUtil.scaleForWidth(app, 130);
		iconView.setLayoutParams(lp);
		titleView.setText(product.getProductName());
		discription.setText(product.getProductProp());
		countView.setText("数量："+product.getBuyNums());
		// buyNum adds up the counts of the products built, so counts 2 then 3 show 5. A
		// non-integer string throws NumberFormatException.
		buyNum += Integer.parseInt(product.getBuyNums());
		// Always two decimals, so a price of "12.5" shows as 12.50.
		DecimalFormat df = new DecimalFormat("##0.00");  
		priceView.setText("会员价：￥"+df.format(Float.valueOf(product.getProductPrice()))); 
		
		if(statei.equals("1")){
			shopPrice.setText("可抵积分："+product.getConsumePoint()+"EP");
		}else{
			shopPrice.setText("赠送积分："+product.getGivePoint()+"EP");
		}
		
		// Each product row spans the screen width with a scaled height of 190.
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(app.getScreenWidth(), DisplayUtil.scaleForWidth(app, 190));
		rl.setLayoutParams(params);
		rl.setPadding(DisplayUtil.scaleForWidth(app, 35), DisplayUtil.scaleForWidth(app, 25), DisplayUtil.scaleForWidth(app, 30),DisplayUtil.scaleForWidth(app, 30));
		return rl;
	}
	private OrderViewHolder holder;
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		holder = new OrderViewHolder(this);
		if(convertView == null){
			convertView = View.inflate(context, R.layout.item_orderlist, null);
			holder.topLayout = (LinearLayout) convertView.findViewById(R.id.addviewlayout);
			holder.leftLayout =(RelativeLayout) convertView.findViewById(R.id.shopname_rl);
			holder.rightLayout =  (RelativeLayout) convertView.findViewById(R.id.counts_num_rl);
			holder.titleView = (TextView) convertView.findViewById(R.id.shopname);
			holder.priceView = (TextView) convertView.findViewById(R.id.delete);
			holder.marketPriceView = (TextView) convertView.findViewById(R.id.number_name);
			holder.statusView = (TextView) convertView.findViewById(R.id.number);
			holder.countView = (TextView) convertView.findViewById(R.id.price_name);
			holder.timeView = (TextView) convertView.findViewById(R.id.price);
			holder.payButton = (Button) convertView.findViewById(R.id.pay_button);
			 holder.cancelButton = (Button) convertView.findViewById(R.id.wuliu_button);
			 holder.stateView = (TextView) convertView.findViewById(R.id.product_type);
			 
			holder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.order_liner);
			convertView.setTag(holder);
		}else{
			holder = (OrderViewHolder) convertView.getTag();
		}
		//状态标签的显示处理
		if(((Order)orders.get(position)).getProductType().equals("1")){
			// Both branches set visibility because a recycled row keeps the state of its previous
			// order.
			holder.stateView.setVisibility(View.GONE);
		}else{
			holder.stateView.setVisibility(View.VISIBLE);
		}
		holder.leftLayout.getLayoutParams().height = DisplayUtil.scaleForWidth(app, 60);
		holder.rightLayout.getLayoutParams().height = DisplayUtil.scaleForWidth(app, 105);
		holder.titleView.setText(((Order)orders.get(position)).getShopName());
        // products must point at this order's list before the loop below, because
        // createProductItem reads the field rather than a parameter.
        products =((Order)orders.get(position)).getProducts();
        // Entries that LogisticsHandler added earlier are dropped whenever any row is rebound.
        logisticsList = new ArrayList();
        tempList = new ArrayList();
    	// New handlers on every bind. OrderStatusRequestListener and LogisticsCodeHandler read the
    	// adapter's fields when they run, so replies go to the handlers from the latest getView.
    	initHandlers();
		// Default pay-button listener by status: status "6" only toasts, others go to
		// OrderStatusChangeListener. Styles 1, 2 and 4 replace it below, style 3 hides the button
		// and style 5 keeps it.
		if(((Order)orders.get(position)).getOrderStatus().equals("6")){
        	holder.payButton.setOnClickListener(new OrderReviewedClickListener(this));
        }else{
        	holder.payButton.setOnClickListener(new OrderStatusChangeListener(this, position));
        }
		//订单点击事件
		holder.bottomLayout.setOnClickListener(new OrderRowClickListener(this, position));
		 // shopType is both createProductItem's statei and a switch for the price text below.
		 shopType = ((Order)orders.get(position)).getShopType();
		
		if(style.equals("1")){
			holder.priceView.setText("取消");
			holder.payButton.setText("付款");
			holder.payButton.setOnClickListener(new OrderDetailIntentListener(this, position));
			holder.priceView.setOnClickListener(new CancelOrderClickListener(this, position));
		}else if(style.equals("2")){
			holder.payButton.setText("订单详情");
			holder.payButton.setOnClickListener(new OrderDetailNoShopListener(this, position));
			holder.priceView.setOnClickListener(new DeleteOrderClickListener(this, position));
		}else if(style.equals("3")){
			holder.priceView.setText("");
			holder.payButton.setVisibility(View.GONE);
		}else if(style.equals("4")){
			// Only style 4 changes cancelButton visibility: shown for product type "1" and hidden
			// otherwise. Its click starts the logistics request in both cases.
			if(((Order)orders.get(position)).getProductType().equals("1")){
				holder.cancelButton.setVisibility(View.VISIBLE);
				holder.payButton.setText("确认收货");
				holder.payButton.setOnClickListener(new OrderConfirmReceiptClickListener(this, position));
			}else{
				holder.cancelButton.setVisibility(View.GONE);
				holder.payButton.setText("查看订单");
				holder.payButton.setOnClickListener(new OrderButtonClickListener(this, position));
			}
			holder.priceView.setText("");
			holder.cancelButton.setOnClickListener(new OrderStatusRequestListener(this, position));
		}else if(style.equals("5")){
			// Status "6" gets grey text on radiobutton_false; other statuses get red text on
			// button_login.
			if(((Order)orders.get(position)).getOrderStatus().equals("6")){
				holder.payButton.setBackgroundResource(R.drawable.radiobutton_false);
				holder.payButton.setTextColor(Color.rgb(168, 168, 169));
				holder.payButton.setText("已评价");
			}else{
				holder.payButton.setBackgroundResource(R.drawable.button_login);
				holder.payButton.setText("评价");
				holder.payButton.setTextColor(Color.RED);
			}
			holder.priceView.setOnClickListener(new RemoveOrderClickListener(this, position));
		}
		// Reset before the loop because createProductItem adds each product's count; counts 1 and
		// 4 leave 5 in statusView.
		buyNum = 0;
		// A recycled row still holds the previous order's product rows.
		holder.topLayout.removeAllViews();
		for (int i = 0; i < products.size(); i++) {
			View view2 = new View(context);
			RelativeLayout mview = createProductItem(i,shopType);
			
			 holder.topLayout.addView(mview);
		}
		
		holder.statusView.setText(buyNum+ "");
		DecimalFormat df = new DecimalFormat("##0.00");  
		// Double.valueOf throws NumberFormatException when getPayAmmount is not numeric.
		double price = Double.valueOf(((Order)orders.get(position)).getPayAmmount());
		// Price line by style: 1 shows the price alone for shopType "1", otherwise with
		// getGetPoint. Style 3 always adds getPayPoint and 4 always getGetPoint. Styles 2 and 5
		// add getPayPoint for shopType "1" and getGetPoint otherwise. Style 3, amount "99.9" and
		// pay point 50 give ￥99.90/抵扣50EP.
		if(style.equals("1")){
			if(shopType.equals("1")){
				holder.timeView.setText("￥"+df.format(price));
			}else{
				holder.timeView.setText("￥"+df.format(price)+"/赠送"+((Order)orders.get(position)).getGetPoint()+"EP");
			}
			
		}else if(style.equals("3")){
			
			holder.timeView.setText("￥"+df.format(price)+"/抵扣"+((Order)orders.get(position)).getPayPoint()+"EP");
			
		}else if(style.equals("4")){
			holder.timeView.setText("￥"+df.format(price)+"/赠送"+((Order)orders.get(position)).getGetPoint()+"EP");
		}else{
			if(shopType.equals("1")){
				holder.timeView.setText("￥"+df.format(price)+"/抵扣"+((Order)orders.get(position)).getPayPoint()+"EP");
			}else{
				holder.timeView.setText("￥"+df.format(price)+"/赠送"+((Order)orders.get(position)).getGetPoint()+"EP");
			}
			
		}

		return convertView;
	}

	@Override
	public void onClick(View view) {
		view.getId();
	}
	Handler logisticsHandler;//物流信息Handler
	/**
	 * Receives the express reply that OrderStatusRequestListener requests.
	 */
	Handler logisticsCodeHandler;
	private void initHandlers(){
		logisticsCodeHandler = new LogisticsCodeHandler(this);
		logisticsHandler = new LogisticsHandler(this);
	}

    /**
     * Builds a new bottom-anchored dialog on each call, sized to the screen width and a scaled
     * height of 765, and fills it from fields the two handlers set. LogisticsHandler calls it.
     */
    public void showLogisticsDialog() {
		//显示物流信息
		View dialogView = View.inflate(context, R.layout.dialog_logistics, null);

        logisticsDialog = new AlertDialog.Builder(context).create();
        Window window = logisticsDialog.getWindow();
        logisticsDialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        logisticsDialog.show();
        logisticsDialog.setContentView(dialogView);
        logisticsDialog.getWindow().setLayout(app.getScreenWidth(),DisplayUtil.scaleForWidth(app, 765));
        LinearLayout layout = (LinearLayout) dialogView.findViewById(R.id.subject);
        RelativeLayout tobLayout = (RelativeLayout) dialogView.findViewById(R.id.dialog_tob);
        tobLayout.getLayoutParams().height = DisplayUtil.scaleForWidth(app, 75);
        Button button = (Button) dialogView.findViewById(R.id.exit);
        companyText = (TextView) dialogView.findViewById(R.id.dialog_logistics_company);
        logisticText = (TextView) dialogView.findViewById(R.id.dialog_logistic);
        logisticsListView = (ListView) dialogView.findViewById(R.id.dialog_list);
        layout.setPadding(DisplayUtil.scaleForWidth(app, 0), DisplayUtil.scaleForWidth(app, 0), DisplayUtil.scaleForWidth(app, 0), DisplayUtil.scaleForWidth(app, 0));
        layout.getLayoutParams().height = DisplayUtil.scaleForWidth(app, 765);

        
        // The header shows logisticCode and logisticSn as LogisticsCodeHandler stored them.
        companyText.setText("物流公司："+logisticCode);
        logisticText.setText("运单号码："+logisticSn);
		// The list shows logisticsList, the entries LogisticsHandler appended since the last
		// getView.
		logisticsAdapter = new LogisticsAdapter(context, logisticsList,app);
		logisticsListView.setAdapter(logisticsAdapter);
        button.setOnClickListener(new DialogDismissListener(this));
	}
}

/*
 * Handles a scanned payment code. The result extra is parsed as a URI, and its orderId query
 * parameter decides which screen is shown. Without an orderId only the scan prompt appears. With
 * one, four handlers are created, the pay info for that order is requested through infoHandler,
 * and the confirm button gets its listener. renderPayItems builds one checkable row per entry of
 * payItems, and selectPayItem checks only the row at the given position, recording its id in
 * selectedPayId.
 */
package com.bravenia.cc.bravenia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.entity.PayItem;
import com.bravenia.cc.http.HttpHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫码支付页
 */
public class BarCodePay_Activity extends Activity{
	
	ProgressDialog progressDialog;
	
	private Handler infoHandler;
	Handler payHandler;
	
	Handler scanHandler;
	Context context = this;
	TextView moneyText,pointText;
	List payItems;
	private TextView payTitle;
	private LinearLayout payLayout;
	private RelativeLayout scanLayout;
	String orderId;
	String resultUri;
	String shopId;
	/**
	 * The value -1 means no payment method is chosen yet; renderPayItems replaces it with the
	 * first item's id.
	 */
	String selectedPayId = "-1";//无支付方式
	private Button sureButton;
	private PayItemViewHolder currentItem;
	private List itemViews = new ArrayList();
	Handler submitHandler;
	DHApplication app;
	/**扫一扫*/
	private Button scanButton;
	private LinearLayout scanContainer;
	
	//显示支付方式
	public void renderPayItems(){
		
		itemViews.clear();

		for (int i = 0; i < payItems.size(); i++) {
			currentItem = new PayItemViewHolder(this);
			View itemView = View.inflate(context, R.layout.item_paytype, null);
			currentItem.root = (RelativeLayout) itemView.findViewById(R.id.mo_check_relative);
			currentItem.label = (TextView) itemView
					.findViewById(R.id.mo_check_name);
			currentItem.checkBox = (CheckBox) itemView
					.findViewById(R.id.mo_checkbox);
			
			currentItem.root.setPadding(DisplayUtil.scaleForWidth(app, 35), DisplayUtil.scaleForWidth(app, 10), DisplayUtil.scaleForWidth(app, 35), DisplayUtil.scaleForWidth(app, 10));
			// Only the row reached while the id is still -1 is checked. For items A and B, A is
			// checked and its id stored at i=0, and B stays unchecked at i=1. If an id is already
			// held when this loop runs, no row is checked here.
			if(selectedPayId.equals("-1")){
				currentItem.checkBox.setChecked(true);
				selectedPayId = ((PayItem)payItems.get(i)).getId();
			}
			currentItem.label.setText(((PayItem) payItems.get(i)).getPayName());
			currentItem.root.setOnClickListener(new BarCodePayItemClickListener(
					this, i));

			itemViews.add(itemView);
			payLayout.addView(itemView);
		}
	}
	
	//选择支付方式
	public void selectPayItem(int pos) {
		for (int i = 0; i < payItems.size(); i++) {
			// The root view inflated from item_paytype is cast to LinearLayout. Index i points at
			// the same item in itemViews and payItems only if renderPayItems ran for the current
			// payItems.
			LinearLayout item = (LinearLayout) itemViews.get(i);
			CheckBox checkBox = (CheckBox) item.findViewById(R.id.mo_checkbox);
			if (pos == i) {
				checkBox.setChecked(true);
				selectedPayId = ((PayItem)payItems.get(i)).getId();
			} else {
				checkBox.setChecked(false);
			}
		}
	}
	
	//初始化接口。
	public void initHandlers(){
		// These handlers must exist before the request in onCreate, which passes infoHandler to
		// HttpHelper.
		infoHandler = new PayInfoHandler(this);
		payHandler = new PayWebPageHandler(this);
		scanHandler = new PayPasswordHandler(this);
		submitHandler = new PayResultHandler(this);
	}
	
	public void back(View v) {
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//扫描支付结果
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_two_dimension_code);
		app = (DHApplication)getApplicationContext();
		String result = getIntent().getStringExtra("result");
		Uri uri = Uri.parse(result);
		// getQueryParameter throws UnsupportedOperationException on opaque URIs, hence the
		// isHierarchical check. For example, pay?orderId=42 gives 42, while a:b gives null and
		// leads to the scan prompt.
		orderId = uri.isHierarchical() ? uri.getQueryParameter("orderId") : null;
		scanLayout = (RelativeLayout) findViewById(R.id.Relat_scan);
		scanContainer = (LinearLayout) findViewById(R.id.scan);
		scanButton = (Button) findViewById(R.id.scanbtn);
		scanButton.setOnClickListener(new BarCodePayCloseListener(this));
		// Without an orderId the scan prompt is shown, since the pay info is asked for by order.
		if(null==orderId){
			Log.d("", "-------*****");
			scanLayout.setVisibility(View.VISIBLE);
			scanContainer.setVisibility(View.GONE);
		}else{
			scanLayout.setVisibility(View.GONE);
			//二维码中结果支付数据处理
			initHandlers();
			payItems = new ArrayList();
			payLayout = (LinearLayout) findViewById(R.id.paylinear);
			payTitle = (TextView) findViewById(R.id.paytitle);
			sureButton = (Button) findViewById(R.id.sure);
			moneyText = (TextView) findViewById(R.id.money);
			pointText = (TextView) findViewById(R.id.point);
			
			LinearLayout.LayoutParams square = (LinearLayout.LayoutParams) payLayout.getLayoutParams();
			square.setMargins(0, DisplayUtil.scaleForWidth(app, 20), 0, DisplayUtil.scaleForWidth(app, 20));
			payTitle.setPadding(DisplayUtil.scaleForWidth(app, 35), DisplayUtil.scaleForWidth(app, 10), 0, DisplayUtil.scaleForWidth(app, 10));
			
			
			
			
			// The dialog is indeterminate and can be cancelled by the user; the orderId is the
			// only request parameter.
			progressDialog = ProgressDialog.show(context, "", "请稍等，正在加载数据...",
					true, true);
			HttpHelper.startRequestWithContext(app, ApiUrls.appPayInfoUrl, 1, infoHandler
					, context, new String[]{orderId});
	
			//监听提交
			sureButton.setOnClickListener(new BarCodePayClickListener(this));
		}
         
	}
}

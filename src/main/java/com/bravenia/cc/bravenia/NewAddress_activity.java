/*
 * Collects a new delivery address on a form, posts it to the server and hands the new address id
 * back to the caller. initViews binds and sizes the form rows. The picker dialog opened by address
 * reports back twice: onAddressSelected stores province, city and county, and onCodeSelected fills
 * the visible area text. onReady checks that name, mobile, area text and street are filled, then
 * calls submitAddress. The reply arrives in onResponse, which on success returns result code 1
 * with the id under "newaddressId" and finishes the activity.
 */
package com.bravenia.cc.bravenia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravenia.app.DHActivity;
import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.address.AddressPickerDialog;
import com.bravenia.cc.cart.EntityCartMakeOrder_Activity;
import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.entity.ReceiveAddress;
import com.bravenia.cc.http.HttpHelper;
import com.bravenia.cc.listener.ActivityCallback;
import com.bravenia.cc.listener.AddressCallback;
import com.bravenia.cc.view.Title_Dh;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, title-bar callback and address-picker callback, so each user
 * action lands in one of the methods below.
 */
public class NewAddress_activity extends DHActivity implements View.OnClickListener,
		ActivityCallback, AddressCallback {
	private Title_Dh titleBar;
	private LinearLayout nameLayout;
	private LinearLayout phoneLayout;
	private LinearLayout zipLayout;
	private LinearLayout areaLayout;
	private LinearLayout streetLayout;
	private LinearLayout defaultLayout;
	EditText nameEdit;
	EditText mobileEdit;
	private EditText zipEdit;
	private TextView addressText;
	EditText streetEdit;
	private CheckBox defaultCheck;
	/**
	 * province, city and county are set only by onAddressSelected and are sent unchanged by
	 * submitAddress; they stay null until the picker reports a choice.
	 */
	private String province;
	private String city;
	private String county;
	/**
	 * Snapshots of the trimmed form text, refreshed at the start of onReady and of onClick.
	 */
	private String consignee;
	private String mobile;
	private String zipcode;
	private String addressValue;
	private String streetValue;
	private Context context = NewAddress_activity.this;  // 上下文对象
	private DHApplication app;
	ReceiveAddress receiveAddress;

	/**
	 * Relies on app already being assigned, because every row height is scaled from it; onCreate
	 * sets app first. Each of the six rows gets the height DisplayUtil.scaleForWidth returns for
	 * 90.
	 */
	private void initViews() {
		
		titleBar = (Title_Dh) findViewById(R.id.title_new_address);
		titleBar.configureWithFunc(this, 0, R.string.bravenia_myaddress, R.string.bravenia_myaddress_save);
		receiveAddress = new ReceiveAddress();
	
		nameLayout = (LinearLayout) findViewById(R.id.llayout_name);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) nameLayout.getLayoutParams();
		layoutParams.height = DisplayUtil.scaleForWidth(app, 90);
		phoneLayout = (LinearLayout) findViewById(R.id.llayout_phone);
		LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) phoneLayout.getLayoutParams();
		layoutParams1.height = DisplayUtil.scaleForWidth(app, 90);
		zipLayout = (LinearLayout) findViewById(R.id.llayout_zip);
		LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) zipLayout.getLayoutParams();
		layoutParams3.height = DisplayUtil.scaleForWidth(app, 90);
		areaLayout = (LinearLayout) findViewById(R.id.llayout_area);
		LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) areaLayout.getLayoutParams();
		layoutParams4.height = DisplayUtil.scaleForWidth(app, 90);
		streetLayout = (LinearLayout) findViewById(R.id.llayout_street);
		LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) streetLayout.getLayoutParams();
		layoutParams5.height = DisplayUtil.scaleForWidth(app, 90);
		defaultLayout = (LinearLayout) findViewById(R.id.is_default_ll);
		LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) defaultLayout.getLayoutParams();
		layoutParams6.height = DisplayUtil.scaleForWidth(app, 90);
		nameEdit = (EditText) findViewById(R.id.address_tv_name);
		mobileEdit = (EditText) findViewById(R.id.address_tv_mobile);
		zipEdit = (EditText) findViewById(R.id.address_tv_zip);
		addressText = (TextView) findViewById(R.id.address_tv_address);
		streetEdit = (EditText) findViewById(R.id.address_et_street);
		defaultCheck = (CheckBox) findViewById(R.id.is_checked);
		
		nameEdit.addTextChangedListener(new AddressNameWatcher(this));
		mobileEdit.setOnFocusChangeListener(new AddressMobileFocusListener(this));
		streetEdit.setOnFocusChangeListener(new AddressStreetFocusListener(this));
		
	}

	private void submitAddress() {
		// Keys follow the server's field names as written, including "addres"; tel and email are
		// always sent empty. The area parts come from the picker fields, not from addressText.
		Map<String, String> nameValuePairs = new HashMap<String, String>();
		nameValuePairs.put("consignee", nameEdit.getText().toString().trim());
		nameValuePairs.put("zipcode", zipEdit.getText().toString().trim());
		nameValuePairs.put("tel", "");
		nameValuePairs.put("mobile", mobileEdit.getText().toString().trim());
		nameValuePairs.put("province", province);
		nameValuePairs.put("city", city);
		nameValuePairs.put("county", county);
		nameValuePairs.put("email", "");
		nameValuePairs.put("addres", streetEdit.getText().toString().trim());
		// isDefault is "1" when the check box is ticked and "0" otherwise.
		if(defaultCheck.isChecked()){
			nameValuePairs.put("isDefault", "1");
		}else{
			nameValuePairs.put("isDefault", "0");
			
		}
		String encodeParams = HttpHelper.encodeParamsWithLog(nameValuePairs);

		// Request code 0; onResponse here does not branch on the code, since this is the only
		// request the activity sends.
		request(ApiUrls.addAddressBackIdUrl, 2,
				0, encodeParams);
	}

	/**
	 * 触发添加地址操作
	 */
	@Override
	public void onReady() {
		// The zip code is read but not required, so a blank zip still reaches submitAddress.
		consignee = nameEdit.getText().toString().trim();
		mobile = mobileEdit.getText().toString().trim();
		zipcode = zipEdit.getText().toString().trim();
		addressValue = addressText.getText().toString().trim();
		streetValue = streetEdit.getText().toString().trim();
		
		// The form counts as complete only when name, mobile, area text and street are all
		// non-empty; otherwise the incomplete-info toast is shown.
		if (!consignee.equals("") && !mobile.equals("") && !addressValue.equals("") && !streetValue.equals("")) {
			if (consignee.equals("") && mobile.equals("") && addressValue.equals("") && streetValue.equals("")) {
				showCenterToast("收货信息填写不完整！");
			} else {
				submitAddress();
			}
		}
		else{
			showCenterToast("收货信息填写不完整！");
		}
	}

	@Override
	public void onAddressSelected(String province, String city, String county) {
		this.province = province;
		this.city = city;
		this.county = county;

	}

	@Override
	public void onResponse(JSONObject jsonData, String msg, int requestCode)
			throws JSONException {
		// msg "1" means success, and "datalist" then holds the new address id. Any other msg shows
		// the failure toast and keeps the form open.
		if (msg.equals("1")) {
			String newaddressId = jsonData.getString("datalist");
			Intent intent = new Intent(context,EntityCartMakeOrder_Activity.class);
			intent.putExtra("newaddressId", newaddressId);
			// Returns result code 1, with the id under the "newaddressId" extra, to the activity
			// that started this one.
			setResult(1, intent);
			finish();
		} else {
			showCenterToast("收货地址添加失败!");
		}
	}
	
	/**
	 * Takes a View, so it can serve as a click handler. It shows the picker first, then sets the
	 * dialog window to the app's screen width, wrapped height and centred gravity.
	 */
	public void address(View v) {
		AddressPickerDialog dialog = new AddressPickerDialog(context, this,
				R.style.ChargeDialog);
		dialog.show();
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = app.getScreenWidth(); // 宽度
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.CENTER;
		dialogWindow.setAttributes(lp);
	}

	@Override
	public void onBack() {
		finish();
	}

	/**
	 * 地址选择器回调
	 */
	@Override
	public void onCodeSelected(String address) {
		// Only the displayed text changes here; the values submitted come from onAddressSelected.
		addressText.setText(address);
	}

	
	/**
	 * 按钮监听事件 
	 * 如果输入信息不完整就给出ToastMessage
	 */
	@Override
	public void onClick(View arg0) {
		// Accepts exactly 11 digits beginning 13x, 15x other than 154, 180 or 185–189. For
		// example, 13812345678 matches, while 15412345678 and the ten-digit 1381234567 do not.
		Pattern p = Pattern.compile("(^((13[0-9])|(15[^4,\\D])|(18[05-9]))\\d{8}$)");
		consignee = nameEdit.getText().toString().trim();
		mobile = mobileEdit.getText().toString().trim();
		zipcode = zipEdit.getText().toString().trim();
		addressValue = addressText.getText().toString().trim();
		streetValue = streetEdit.getText().toString().trim();
		
		// Checks run in order and only the first failing field is reported; when all pass, nothing
		// is shown and nothing is submitted from here.
		if (consignee.equals("") ) {
			showToast("收货人姓名不能为空！");
		} else if (mobile.equals("")) {
			showToast("手机号不能为空！");
		} else if(!p.matcher(mobile).matches()){
			showToast("手机号格式不正确！");
		} else if (addressValue.equals("") ) {
			showToast("省、市、县不能为空！");
		} else if ( streetValue.equals("")) {
			showToast("街道详细地址不能为空！");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_newaddress);

		// app must be set before initViews, which scales the row heights with it.
		app = (DHApplication) getApplication();

		initViews();
		System.out.println("init....NewAddress_activity ...");
	}

}

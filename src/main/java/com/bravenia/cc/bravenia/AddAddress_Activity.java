/*
 * Collects a new delivery address and posts it to the server. initViews finds the fields and sizes
 * the rows, and address(View) opens a region picker. The picker's callbacks store the province,
 * city and county and fill the region text. The title bar's save action lands in onReady, which
 * checks that name, mobile, region text and street are filled before submitAddress sends the form.
 * The reply comes back through onResponse under token 0; on success the address list is reopened
 * and this screen closes.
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
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.bravenia.app.DHActivity;
import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.address.AddressPickerDialog;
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

import org.json.JSONObject;

public class AddAddress_Activity extends DHActivity implements View.OnClickListener, ActivityCallback , AddressCallback{

	
	private LinearLayout nameLayout, phoneLayout, zipLayout, areaLayout, streetLayout,defaultLayout;
	EditText nameEdit, mobileEdit, streetEdit;
	private EditText zipEdit;
	private TextView addressText;
	private DHApplication app;
	private Title_Dh titleBar;
	private Context context = this;
	private String province, city, county, consignee, mobile, zipcode, addressDetail,
			street;
	ReceiveAddress address;
	private CheckBox isChecked;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_addaddress);
		app = (DHApplication) context.getApplicationContext();
		initViews();
	}
	
	
	/*点击时校验填写的收货信息*/
	@Override
	public void onClick(View v) {

		// 验证手机号的格式
		Pattern pattern = Pattern	.compile("(^((13[0-9])|(15[^4,\\D])|(18[05-9]))\\d{8}$)");
		// The pattern above accepts exactly 11 digits: 13 plus any digit, 15 plus any digit but 4,
		// or 18 plus 0 or 5 to 9. So 13812345678 passes, while 15412345678 and 17012345678 fail.
		// All five fields are re-read and trimmed, and only the first failed check in the chain
		// below shows a toast.
		consignee = nameEdit.getText().toString().trim();
		mobile = mobileEdit.getText().toString().trim();
		zipcode = zipEdit.getText().toString().trim();
		addressDetail = addressText.getText().toString().trim();
		street = streetEdit.getText().toString().trim();
		if (consignee.equals("")) {
			showToast("收货人姓名不能为空！");
		} else if (mobile.equals("")) {
			showToast("手机号不能为空！");
		} else if (!pattern.matcher(mobile).matches()) {
			showToast("手机号格式不正确！");
		} else if (addressDetail.equals("")) {
			showToast("省、市、县不能为空！");
		} else if (street.equals("")) {
			showToast("街道详细地址不能为空！");
		}  
	}
	
	/*填写信息后点击保存时会响应此方法*/
	@Override
	public void onReady() {

		consignee = nameEdit.getText().toString().trim();
		mobile = mobileEdit.getText().toString().trim();
		zipcode = zipEdit.getText().toString().trim();
		addressDetail = addressText.getText().toString().trim();
		street = streetEdit.getText().toString().trim();	
		// Any one of the four required fields being empty blocks the submit; the zip code is read
		// but may stay empty.
		if (consignee.equals("") ||mobile.equals("") ||addressDetail.equals("") ||street.equals("")) {
			showCenterToast("收货信息填写不完整！");
		}else if(consignee.equals("") && mobile.equals("") && addressDetail.equals("") &&street.equals("")) {
			showCenterToast("收货信息填写不完整！");
		}else {
			submitAddress();
		} 
		
	}

	/**
	 * Called by the picker dialog; these three values are what submitAddress sends. Until a choice
	 * is made they stay null, and onReady looks only at the text set by onCodeSelected, not at
	 * these fields.
	 */
	@Override
	public void onAddressSelected(String province, String city, String county) {

		this.province = province;
		this.city = city;
		this.county = county;
	}

	@Override
	public void onResponse(JSONObject resp, String id, int token) {
	
		// Token 0 is the one submitAddress hands to request, and an id of "1" counts as success.
		// Any other id shows the failure toast and leaves the form as it is. CLEAR_TOP brings an
		// address list already in the back stack to the top and removes the activities above it.
		switch (token) {
		case 0:
			if (id.equals("1")) {
				showShortToast("收货地址添加成功");
				try {
					Intent i = new Intent(context,AddressManage_Activity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
					finish();
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
				
			} else {
				showShortToast("收货地址添加失败!");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Values are read again from the views rather than from the fields set in onReady, so the
	 * posted text matches the screen at this moment. Tel and email are always sent empty, and the
	 * checkbox maps to isDefault 1 or 0. The 0 passed to request matches case 0 in onResponse.
	 */
	private void submitAddress() {

		Map<String, String> map = new HashMap<String, String>();
		map.put("consignee", nameEdit.getText().toString().trim());
		map.put("zipcode", zipEdit.getText().toString().trim());
		map.put("tel", "");
		map.put("mobile", mobileEdit.getText().toString().trim());
		map.put("province", province);
		map.put("city", city);
		map.put("county", county);
		map.put("email", "");
		map.put("addres", streetEdit.getText().toString().trim());
		if(isChecked.isChecked()){
			map.put("isDefault", "1");
		}else{
			map.put("isDefault", "0");
		}
		String param = HttpHelper.encodeParamsWithLog(map);
		request(ApiUrls.addAddressUrl, 2, 0, param);

	}

	public void address(View view) {
		// The dialog uses this activity as its callback. Its window attributes are changed after
		// show() so it spans the screen width reported by the application, is centered, and has a
		// height fitted to its content.
		AddressPickerDialog addressPickerDialog = new AddressPickerDialog(
				context, this, R.style.ChargeDialog);
		addressPickerDialog.show();
		Window window = addressPickerDialog.getWindow();
		WindowManager.LayoutParams args = window.getAttributes();
		args.width = app.getScreenWidth();
		args.height = WindowManager.LayoutParams.WRAP_CONTENT;
		args.gravity = Gravity.CENTER;
		window.setAttributes(args);
	}

	@Override
	public void onCodeSelected(String s) {
		addressText.setText(s);
	}

	/**
	 * 初始化控件
	 */
	public void initViews() {
		
		titleBar = (Title_Dh) findViewById(R.id.title_add_address);
		titleBar.configureWithFunc(this, 0, R.string.bravenia_myaddress,
				R.string.bravenia_myaddress_save);

		address = new ReceiveAddress();

		// Each of the six rows gets the height scaleForWidth(app, 90). The LayoutParams objects
		// are edited in place during onCreate, before the first layout pass, so no setLayoutParams
		// call follows.
		nameLayout = (LinearLayout) findViewById(R.id.llayout_name);
		LayoutParams params = (LayoutParams) nameLayout.getLayoutParams();
		params.height = DisplayUtil.scaleForWidth(app, 90);

		phoneLayout = (LinearLayout) findViewById(R.id.llayout_phone);
		LayoutParams params1 = (LayoutParams) phoneLayout.getLayoutParams();
		params1.height = DisplayUtil.scaleForWidth(app, 90);

		zipLayout = (LinearLayout) findViewById(R.id.llayout_zip);
		LayoutParams params2 = (LayoutParams) zipLayout.getLayoutParams();
		params2.height = DisplayUtil.scaleForWidth(app, 90);

		areaLayout = (LinearLayout) findViewById(R.id.llayout_area);
		LayoutParams params3 = (LayoutParams) areaLayout.getLayoutParams();
		params3.height = DisplayUtil.scaleForWidth(app, 90);

		streetLayout = (LinearLayout) findViewById(R.id.llayout_street);
		LayoutParams params4 = (LayoutParams) streetLayout.getLayoutParams();
		params4.height = DisplayUtil.scaleForWidth(app, 90);
		
		defaultLayout = (LinearLayout) findViewById(R.id.is_default_ll);
		LayoutParams params5 = (LayoutParams) defaultLayout.getLayoutParams();
		params5.height = DisplayUtil.scaleForWidth(app, 90);
		
		
		nameEdit = (EditText) findViewById(R.id.address_tv_name);
		mobileEdit = (EditText) findViewById(R.id.address_tv_mobile);
		zipEdit = (EditText) findViewById(R.id.address_tv_zip);
		addressText = (TextView) findViewById(R.id.address_tv_address);
		streetEdit = (EditText) findViewById(R.id.address_et_street);
		isChecked =  (CheckBox)findViewById(R.id.is_checked);
		nameEdit.addTextChangedListener(new AddAddressNameWatcher(this));
		mobileEdit
				.setOnFocusChangeListener(new AddAddressPhoneFocusListener(this));
		streetEdit
				.setOnFocusChangeListener(new AddAddressStreetFocusListener(this));
		
	}

	@Override
	public void onBack() {

		// Back in the title bar discards the form without sending a request.
		finish();

	}

}

/*
 * Fills the address form from intent extras and lets the picker dialog replace province, city and
 * county. On the title's save action it checks the required fields and posts the address together
 * with its id. A reply code of 1 reopens AddressManage_Activity and closes this screen; any other
 * code only shows a failure toast.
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
import android.widget.TextView;

import com.bravenia.app.DHActivity;
import com.bravenia.app.R;
import com.bravenia.cc.address.AddressPickerDialog;
import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.http.HttpHelper;
import com.bravenia.cc.listener.ActivityCallback;
import com.bravenia.cc.listener.AddressCallback;
import com.bravenia.cc.view.Title_Dh;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 我的地址- 修改: the address form filled from LookAddress_Activity's extras; the title bar's save
 * action sends the changed address, and a successful reply opens AddressManage_Activity.
 */
public class ModifyAddress_Activity extends DHActivity implements ActivityCallback, AddressCallback {

	EditText nameEdit, mobileEdit, zipEdit, streetEdit;
	private TextView addressText;
	private CheckBox isChecked;
	private Title_Dh titleBar;
	private Context context = this;
	/**
	 * id comes only from the extras and is sent back unchanged. province, city and county start
	 * from the extras and are overwritten by onAddressSelected.
	 */
	private String id, province, city, county;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_addaddress);
		initViews();
	}

	private void initViews() {
		titleBar = (Title_Dh) findViewById(R.id.title_add_address);
		titleBar.configureWithFunc(this, 0, R.string.bravenia_myaddress_modify, R.string.bravenia_myaddress_save);

		nameEdit = (EditText) findViewById(R.id.address_tv_name);
		mobileEdit = (EditText) findViewById(R.id.address_tv_mobile);
		zipEdit = (EditText) findViewById(R.id.address_tv_zip);
		addressText = (TextView) findViewById(R.id.address_tv_address);
		streetEdit = (EditText) findViewById(R.id.address_et_street);
		isChecked = (CheckBox) findViewById(R.id.is_checked);

		Intent intent = getIntent();
		id = intent.getStringExtra("id");
		province = intent.getStringExtra("province");
		city = intent.getStringExtra("city");
		// The extra is named area, but it is kept as county and sent under that key.
		county = intent.getStringExtra("area");
		nameEdit.setText(intent.getStringExtra("name"));
		mobileEdit.setText(intent.getStringExtra("mobile"));
		zipEdit.setText(intent.getStringExtra("zipcode"));
		addressText.setText(province + " " + city + " " + county);
		streetEdit.setText(intent.getStringExtra("street"));
		// A missing is_default extra, or any value other than 1, leaves the box unchecked.
		isChecked.setChecked("1".equals(intent.getStringExtra("is_default")));

		nameEdit.setOnFocusChangeListener(new ModifyAddressNameFocusListener(this));
		mobileEdit.setOnFocusChangeListener(new ModifyAddressPhoneFocusListener(this));
		zipEdit.setOnFocusChangeListener(new ModifyAddressEmailFocusListener(this));
		streetEdit.setOnFocusChangeListener(new ModifyAddressStreetFocusListener(this));
	}

	/*修改信息后点击保存时会响应此方法*/
	@Override
	public void onReady() {
		// The zip code is not required, so it may be sent empty. The address check reads the
		// displayed text, not the province, city and county fields.
		if (nameEdit.getText().toString().trim().equals("") || mobileEdit.getText().toString().trim().equals("")
				|| addressText.getText().toString().trim().equals("") || streetEdit.getText().toString().trim().equals("")) {
			showCenterToast("收货信息填写不完整！");
			return;
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", id);
		map.put("consignee", nameEdit.getText().toString().trim());
		map.put("zipcode", zipEdit.getText().toString().trim());
		// tel and email are always sent as empty strings, because the form has no fields for them.
		map.put("tel", "");
		map.put("mobile", mobileEdit.getText().toString().trim());
		map.put("province", province);
		map.put("city", city);
		map.put("county", county);
		map.put("email", "");
		map.put("addres", streetEdit.getText().toString().trim());
		map.put("isDefault", isChecked.isChecked() ? "1" : "0");
		request(ApiUrls.editAddressUrl, 2, 0, HttpHelper.encodeParamsWithLog(map));
	}

	@Override
	public void onResponse(JSONObject resp, String id, int token) {
		if (id.equals("1")) {
			showShortToast("收货地址修改成功");
			// FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing
			// AddressManage_Activity in the task and brings it forward, instead of stacking a
			// second copy.
			startActivity(new Intent(context, AddressManage_Activity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			finish();
		} else {
			showShortToast("收货地址修改失败!");
		}
	}

	public void address(View view) {
		AddressPickerDialog dialog = new AddressPickerDialog(context, this, R.style.ChargeDialog);
		dialog.show();
		// The window is adjusted after show(), with its width set to the screen width taken from
		// app.
		Window window = dialog.getWindow();
		WindowManager.LayoutParams args = window.getAttributes();
		args.width = app.getScreenWidth();
		args.height = WindowManager.LayoutParams.WRAP_CONTENT;
		args.gravity = Gravity.CENTER;
		window.setAttributes(args);
	}

	@Override
	public void onAddressSelected(String province, String city, String county) {
		// These values go into the request, while the shown text comes separately from
		// onCodeSelected. Both callbacks must fire for the form and the request to agree.
		this.province = province;
		this.city = city;
		this.county = county;
	}

	@Override
	public void onCodeSelected(String address) {
		addressText.setText(address);
	}

	@Override
	public void onBack() {
		finish();
	}
}

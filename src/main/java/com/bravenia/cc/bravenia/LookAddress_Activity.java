/*
 * Shows one delivery address built entirely from Intent extras and offers modify, set-default and
 * delete actions on it. onCreate hides the title, sets the layout, gets the application object and
 * calls initViews. initViews sizes the rows, copies the extras into a ReceiveAddress, fills the
 * texts and colours the default and delete rows by whether the address is already the default.
 * onReady sends the same fields to ModifyAddress_Activity. onResponse reacts to replies tagged 0
 * and 1 by returning to AddressManage_Activity on success or showing a toast on failure.
 */
package com.bravenia.cc.bravenia;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.bravenia.app.DHActivity;
import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.entity.ReceiveAddress;
import com.bravenia.cc.listener.ActivityCallback;
import com.bravenia.cc.view.Title_Dh;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的地址- 查看
 *
 */
public class LookAddress_Activity extends DHActivity implements	ActivityCallback {

	/**
	 * Set in initViews and read only there; onReady declares its own local of the same name.
	 */
	Intent intent;

	private LinearLayout nameLayout;//收货人布局
	private LinearLayout phoneLayout;//手机布局
	private LinearLayout zipLayout;//邮编布局
	private LinearLayout areaLayout;//省市区布局
	private LinearLayout streetLayout;//详细地址布局
	private LinearLayout defaultLayout;
	private LinearLayout deleteLayout;//删除布局
	private TextView nameText;//收货人
	private TextView mobileText;//手机
	private TextView zipText;//邮编
	private TextView areaText;//省市区
	private TextView streetText;//详细地址
	private TextView defaultText;//设置默认地址
	private TextView deleteText;//删除地址

	private Title_Dh titleView;//顶部菜单

	private DHApplication app;

	/**
	 * Filled once in initViews, so onReady depends on initViews having run first.
	 */
	private ReceiveAddress address;
	
	private Context context = this;

	@Override
	public void onReady() {

		System.out.println(" address.getStreet() : " + address.getStreet());

		// Passes nine fields; tel is read into address in initViews but is not forwarded here.
		Intent intent = new Intent(context, ModifyAddress_Activity.class);
		intent.putExtra("id", address.getId());
		intent.putExtra("name", address.getName());
		intent.putExtra("mobile", address.getMobile());
		intent.putExtra("zipcode", address.getZipcode());
		intent.putExtra("province", address.getProvince());
		intent.putExtra("city", address.getCity());
		intent.putExtra("area", address.getArea());
		intent.putExtra("street", address.getStreet());
		intent.putExtra("is_default", address.getIs_default());
		startActivity(intent);

	}

	@Override
	public void onResponse(JSONObject response, String status, int requestTag) throws JSONException {
	
	switch (requestTag) {
		case 0:
			if (status.equals("1")) {
				
				// FLAG_ACTIVITY_CLEAR_TOP brings an AddressManage_Activity already in the task to
				// the front and closes the activities above it, this one included, instead of
				// stacking a new copy.
				startActivity(new Intent(context, AddressManage_Activity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				
			}else {
				
				// The failure toast joins the server remsg and the raw status; for example, remsg
				// "error" with status "0" shows error:0.
				Toast.makeText(context, response.getString("remsg")+":"+status,
						Toast.LENGTH_SHORT).show();
			}
			break;
        case 1://删除地址
				if (status.equals("1")) {
					showToast("删除成功");
					startActivity(new Intent(context, AddressManage_Activity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
					
				}else {
					// Every non-"1" status on tag 1 shows this same message, whatever reason the
					// server gave.
					showToast("当前默认收货地址不能删除");
				}
			break;

		default:
			break;
		}
	}

	public void initViews() {

		titleView = (Title_Dh) this.findViewById(R.id.title_dh_address);

		titleView.configureWithFunc(this, 0, R.string.bravenia_myaddress, R.string.bravenia_myaddress_modify);

		nameLayout = (LinearLayout) this.findViewById(R.id.llayout_name);
		// Each row's height is set to 90 design units through DisplayUtil.scaleForWidth. The cast
		// to LinearLayout.LayoutParams requires each row to sit inside a LinearLayout parent.
		LayoutParams namep = (LayoutParams) nameLayout.getLayoutParams();
		namep.height = DisplayUtil.scaleForWidth(app, 90);
		phoneLayout = (LinearLayout) this.findViewById(R.id.llayout_phone);
		LayoutParams phonep = (LayoutParams) phoneLayout.getLayoutParams();
		 phonep.height = DisplayUtil.scaleForWidth(app, 90);
		zipLayout= (LinearLayout) this.findViewById(R.id.llayout_zip);
		LayoutParams zipp = (LayoutParams) zipLayout.getLayoutParams();
		zipp.height = DisplayUtil.scaleForWidth(app, 90);
		areaLayout= (LinearLayout) this.findViewById(R.id.llayout_area);
		LayoutParams areap = (LayoutParams) areaLayout.getLayoutParams();
		areap.height = DisplayUtil.scaleForWidth(app, 90);
		streetLayout= (LinearLayout) this.findViewById(R.id.llayout_street);
		LayoutParams streetp = (LayoutParams) streetLayout.getLayoutParams();
		streetp.height = DisplayUtil.scaleForWidth(app, 90);
		defaultLayout= (LinearLayout) this.findViewById(R.id.llayout_default);
		LayoutParams defaultp = (LayoutParams) defaultLayout.getLayoutParams();
		defaultp.height = DisplayUtil.scaleForWidth(app, 90);
		deleteLayout= (LinearLayout) this.findViewById(R.id.llayout_delefe);
		LayoutParams deletep = (LayoutParams) deleteLayout.getLayoutParams();
		deletep.height = DisplayUtil.scaleForWidth(app, 90);
		nameText= (TextView) this.findViewById(R.id.address_tv_name);
		mobileText= (TextView) this.findViewById(R.id.address_tv_mobile);
		zipText= (TextView) this.findViewById(R.id.address_tv_zip);
		areaText= (TextView) this.findViewById(R.id.address_tv_area);
		streetText= (TextView) this.findViewById(R.id.address_et_street);
		defaultText= (TextView) this.findViewById(R.id.address_default);
		deleteText= (TextView) this.findViewById(R.id.address_delete);


		// Missing extras give null fields. is_default must be present, because equals is called on
		// it below.
		intent = getIntent();
		address = new ReceiveAddress();
		address.setId(intent.getStringExtra("id"));
		address.setName(intent.getStringExtra("name"));
		address.setMobile(intent.getStringExtra("mobile"));
		address.setTel(intent.getStringExtra("tel"));
		address.setZipcode(intent.getStringExtra("zipcode"));
		address.setProvince(intent.getStringExtra("province"));
		address.setCity(intent.getStringExtra("city"));
		address.setArea(intent.getStringExtra("area"));
		address.setStreet(intent.getStringExtra("street"));
		address.setIs_default(intent.getStringExtra("is_default"));
		

		nameText.setText(address.getName());
		mobileText.setText(address.getMobile());
		zipText.setText(address.getZipcode());
		areaText.setText(address.getProvince()+" "+address.getCity()+" "+address.getArea());
		streetText.setText(address.getStreet());

		// "1" greys out the default row, "0" shows it in blue, and any other value keeps the
		// layout's own colour; the label text is the same in both branches.
		if (intent.getStringExtra("is_default").equals("1")) {
			
			defaultText.setText("设为默认地址");
			defaultText.setTextColor(Color.rgb(147, 147, 147));
		
			
		} else if (intent.getStringExtra("is_default").equals("0")) {
			
			defaultText.setText("设为默认地址");
			defaultText.setTextColor(Color.rgb(0, 121, 254));

		}
		
		// The delete row is grey only for "1" and blue otherwise, so a value other than "0" or "1"
		// colours the two rows differently.
		if (intent.getStringExtra("is_default").equals("1")) {
			
			deleteText.setText("删除地址");
			deleteText.setTextColor(Color.rgb(147,147,147));
			
		} else {
			
			deleteText.setText("删除地址");
			deleteText.setTextColor(Color.rgb(0,121,254));
			
		}
		defaultLayout.setOnClickListener(new LookAddressDefaultListener(this));
		deleteLayout.setOnClickListener(new LookAddressDeleteListener(this));

	}

	@Override
	public void onBack() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, and app is set before initViews
		// because every row size passes it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_lookaddress);

		app = (DHApplication)context.getApplicationContext();
		initViews();
	}

}

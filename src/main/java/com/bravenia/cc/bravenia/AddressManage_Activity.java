/*
 * Shows the user's delivery addresses and leads to the add form. onCreate loads the list only when
 * the network is available, showing a progress dialog while the request with token 0 runs.
 * onResponse turns each datalist entry into a ReceiveAddress, refills addressList and sets a new
 * adapter. The title bar action in onReady opens AddAddress_Activity, which comes back here once
 * an address is saved, and back goes to TabHost_Activity.
 */
package com.bravenia.cc.bravenia;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.Toast;

import com.bravenia.app.DHActivity;
import com.bravenia.app.R;
import com.bravenia.app.TabHost_Activity;
import com.bravenia.cc.adapter.AddressAdapter;
import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.entity.ReceiveAddress;
import com.bravenia.cc.listener.ActivityCallback;
import com.bravenia.cc.util.NetworkUtil;
import com.bravenia.cc.view.Title_Dh;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressManage_Activity extends DHActivity implements
		ActivityCallback {

	private ListView listView;
	private ProgressDialog progressDialog; 
	private ReceiveAddress address;
	public List addressList;
	private AddressAdapter adapter;
	private Title_Dh titleBar;
	private Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_address);
		initViews();
		// Without a network neither the dialog nor the request is started, so onResponse, which
		// cancels the dialog, is only reached after the request has been made.
		if (NetworkUtil.isNetworkAvailable(this)) {
			progressDialog = ProgressDialog.show(AddressManage_Activity.this,
					"", "请稍等，正在加载数据...", true, true);
			request(ApiUrls.addressListUrl, 1, 0, "1");
		} else {
			Toast.makeText(context, "当前没有可用网络！", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	public void onReady() {

		Intent intent = new Intent(context, AddAddress_Activity.class);
		startActivity(intent);
	}

	@Override
	public void onResponse(JSONObject resp, String id, int token)
			throws JSONException {

		switch (token) {
		case 0:
			if (id.equals("1")) {
				JSONArray array = resp.getJSONArray("datalist");
				System.out.println(" datalist size :  "+array.length());
				// The list is cleared before refilling so that a later response replaces entries
				// rather than appending them. Each JSON key must be present, or getString throws a
				// JSONException out of this method.
				addressList.clear();
				for (int i = 0; i < array.length(); i++) {
					JSONObject json = (JSONObject) array.get(i);
					address = new ReceiveAddress();
					address.setId(json.getString("id"));
					address.setIs_default(json.getString("isdefault"));
					address.setName(json.getString("consignee"));
					address.setMobile(json.getString("mobile"));
					address.setTel(json.getString("tel"));
					address.setEmail(json.getString("email"));
					address.setProvince(json.getString("province"));
					address.setCity(json.getString("city"));
					address.setArea(json.getString("county"));
					address.setStreet(json.getString("address"));
					address.setZipcode(json.getString("zipcode"));
					addressList.add(address);
				}
				// A lone address is marked default on the client only, whatever isdefault value
				// the server sent.
				if(array.length()==1){
					((ReceiveAddress) addressList.get(0)).setIs_default("1");
				}
				adapter = new AddressAdapter(context,addressList);
				listView.setAdapter(adapter);
			} else {
				String msg = resp.getString("remsg");
				Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
			}
			// The dialog closes after both a successful load and the remsg error toast.
			progressDialog.cancel();
			break;
		default:
			break;
		}

	}

	

	/**
	 * 初始化控件
	 */
	public void initViews() {

		titleBar = (Title_Dh) findViewById(R.id.title_dh);
		titleBar.configureWithFunc(this, 0, R.string.bravenia_myaddress,
				R.string.bravenia_myaddress_add);
		listView = (ListView) findViewById(R.id.address_lv);
		addressList = new ArrayList<ReceiveAddress>();
	}

	@Override
	public void onBack() {
		Intent intent = new Intent(context,TabHost_Activity.class);
		// Tab index 3 is sent as the getTab extra. This activity is not finished, so it stays in
		// the back stack.
		int a = 3;
		intent.putExtra("getTab", a);
		startActivity(intent);
	}

}

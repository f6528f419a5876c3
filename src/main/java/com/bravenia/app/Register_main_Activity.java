package com.bravenia.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.http.HttpHelper;
import com.bravenia.cc.http.PasswordEncoder;
import com.bravenia.cc.listener.ActivityCallback;
import com.bravenia.cc.view.Title_Dh;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册: sets the password of the member for the mobile number verified on Register_tel
 * ("telnumber"); the number is the new account's name.
 */
public class Register_main_Activity extends DHActivity implements View.OnClickListener,
		ActivityCallback {
	private Title_Dh titleBar;
	private TextView mobileText;
	private EditText passEdit, checkPassEdit;
	private Button submitButton;
	private String mobile;

	private void initViews() {
		titleBar = (Title_Dh) findViewById(R.id.title_dh);
		titleBar.configure(this, 0, R.string.login_register);
		mobileText = (TextView) findViewById(R.id.register_tv_mobile);
		mobileText.setText(mobile);
		passEdit = (EditText) findViewById(R.id.register_et_pass);
		checkPassEdit = (EditText) findViewById(R.id.register_et_checkpass);
		submitButton = (Button) findViewById(R.id.register_btn_submit);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String password = passEdit.getText().toString().trim();
		if (password.equals("")) {
			showCenterToast("密码不能为空");
		} else if (!password.equals(checkPassEdit.getText().toString().trim())) {
			showCenterToast("两次密码输入不一致");
		} else {
			Map params = new HashMap();
			params.put("mobile", mobile);
			params.put("password", PasswordEncoder.encode(password));
			request(ApiUrls.registUrl, 2, 0, HttpHelper.encodeArrayParams(params));
		}
	}

	@Override
	public void onResponse(JSONObject response, String recode, int flag) throws JSONException {
		if (flag != 0) {
			return;
		}
		if (recode.equals("1")) {
			// the login screen offers the new account next time
			SharedPreferences.Editor editor = getSharedPreferences("save_user",
					Context.MODE_PRIVATE).edit();
			editor.putString("username", mobile);
			editor.commit();
			showCenterToast("注册成功，请登录");
			finish();
		} else {
			showCenterToast(response.getString("remsg"));
		}
	}

	@Override
	public void onReady() {

	}

	@Override
	public void onBack() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.register_main);
		mobile = getIntent().getStringExtra("telnumber");
		initViews();
	}
}

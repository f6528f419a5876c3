/*
 * Binds a mobile number in two steps. The verify button sends the entered number to the
 * check-mobile endpoint. The commit button sends it to the bind endpoint after checking that the
 * number and code fields are not empty. Each request reports to its own Handler, created in
 * initHandlers, and both requests rely on app being set in onCreate.
 */
package com.bravenia.cc.bravenia;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.http.HttpHelper;
import com.bravenia.cc.listener.ActivityCallback;
import com.bravenia.cc.view.Title_Dh;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 绑定手机界面
 * 
 */
public class BindMobile_Activity extends Activity implements
		View.OnClickListener, ActivityCallback {
	private Title_Dh titleBar;
	private EditText phoneEdit, verifyEdit;
	private Button commitButton;
	Button verifyButton;
	Context context = this;
	private Handler commitHandler, sendCodeHandler;
	Handler pendingHandler;
	String phone;
	DHApplication app;
	/**
	 * Start value for the countdown state. handler is built at field initialization with this
	 * activity, before onCreate runs.
	 */
	int countdown = 60;
	Handler handler = new CountdownHandler(this);

	private void initHandlers() {
		sendCodeHandler = new BindMobileHandler(this);
		commitHandler = new BindMobileResultHandler(this);
		// 发送验证码后显示服务器的答复
		pendingHandler = new Handler() {
			public void handleMessage(Message msg) {
				try {
					if (msg.what == 3) {
						Toast.makeText(context, new JSONObject((String) msg.obj).getString("remsg"),
								Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};

	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		titleBar = (Title_Dh) findViewById(R.id.title_dh);
		titleBar.configure(this, 0, R.string.bm_title);
		phoneEdit = (EditText) findViewById(R.id.bm_ed_phones);
		verifyEdit = (EditText) findViewById(R.id.bm_ed_verifys);
		verifyButton = (Button) findViewById(R.id.bm_btn_verify);
		commitButton = (Button) findViewById(R.id.bm_btn_commit);
		verifyButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
	}

	@Override
	public void onReady() {

	}

	@Override
	public void onBack() {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bm_btn_verify:
			// Here the number is sent as a bare single parameter, while the bind request below
			// wraps it in a map under the mobile key.
			phone = phoneEdit.getText().toString();
			if (phone.equals("")) {
				Toast.makeText(context, "请输入手机号", Toast.LENGTH_LONG).show();
			} else {
				HttpHelper.startRequestWithContext(app, ApiUrls.checkMobileUrl,
						1, sendCodeHandler, context,
						new String[] { phone });
			}

			break;
		case R.id.bm_btn_commit:
			String code = verifyEdit.getText().toString();
			phone = phoneEdit.getText().toString();
			if (phone.equals("")) {
				Toast.makeText(context, "请输入手机号!", Toast.LENGTH_LONG).show();
			} else if (code.equals("")) {
				Toast.makeText(context, "请输入验证码!", Toast.LENGTH_LONG).show();
			} else if (!code.equals(code)) {
				Toast.makeText(context, "输入验证码有误!", Toast.LENGTH_LONG).show();
			} else {
				// The number goes into a map under mobile and is encoded by
				// encodeArrayParamsWithLog into the single string parameter of the bind request.
				// The reply is delivered to commitHandler.
				Map<String, String> map = new HashMap<String, String>();
				map.put("mobile", phone);
				HttpHelper.startRequestWithContext(app, ApiUrls.bindMobileUrl,
						1, commitHandler, context,
						new String[] { HttpHelper.encodeArrayParamsWithLog(map) });
			}

			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bindmobile);
		// The cast requires the application class to be DHApplication. app must be set before any
		// click, since both requests pass it to HttpHelper.
		app = (DHApplication) getApplicationContext();
		Bravenia_Fragment.loginRequested = 1;

		initViews();
		// The handlers are created after the click listeners are attached. Clicks are only
		// delivered on the main thread after onCreate returns, so the handlers exist by then.
		initHandlers();

	}
}

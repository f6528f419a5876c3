/*
 * Binds a card to the user's account. The screen shows a captcha image from the shared
 * CaptchaManager, and captcha refresh and submit clicks go to separate listener objects that
 * receive this activity. onCreate raises Bravenia_Fragment.loginRequested to 1, and a successful
 * bind reply resets it to 0 before the screen closes. encryptCardInfo packs the card number and
 * CVV into JSON and Base64-encodes the result for the request.
 */
package com.bravenia.cc.bravenia;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.bravenia.app.DHActivity;
import com.bravenia.app.R;
import com.bravenia.cc.common.Base64Encoder;
import com.bravenia.cc.listener.ActivityCallback;
import com.bravenia.cc.util.CaptchaManager;
import com.bravenia.cc.util.NetworkUtil;
import com.bravenia.cc.view.Title_Dh;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * 绑卡界面
 * 
 */
public class BindBraveniaCard_Activity extends DHActivity implements
		ActivityCallback {
	private Title_Dh titleBar;

	Context context = this;
	EditText phoneEdit, cvv2Edit, verifyEdit;
	ImageView verifyImage;
	private Button commitButton;

	/**
	 * Expected captcha answer, read from CaptchaManager at the same moment as the bitmap that is
	 * displayed.
	 */
	String verifyCode;

	/**
	 * 初始化视图
	 */
	private void initViews() {
		titleBar = (Title_Dh) findViewById(R.id.title_dh);
		titleBar.configure(this, 0, R.string.bd_title);
		verifyImage = (ImageView) findViewById(R.id.verifys);
		commitButton = (Button) findViewById(R.id.commit);
		verifyEdit = (EditText) findViewById(R.id.bm_ed_verify);
		phoneEdit = (EditText) findViewById(R.id.bm_ed_phone);
		cvv2Edit = (EditText) findViewById(R.id.bd_cvv2_hint);
		verifyImage.setImageBitmap(CaptchaManager.getInstance().getBitmap());
		verifyCode = CaptchaManager.getInstance().getCode();
		verifyImage.setOnClickListener(new CaptchaRefreshListener(this));
		commitButton.setOnClickListener(new BindCardSubmitListener(this));
	}

	/**
	 * Builds a one-element JSON array and Base64-encodes its bytes in the platform default
	 * charset. For example, card 6222 and CVV 123 give [{"card":"6222","cardCvv":"123"}] before
	 * encoding. If building the JSON fails, the error is printed and the initial empty value is
	 * encoded instead.
	 */
	public String encryptCardInfo(String cardNum, String cardCvv) {

		JSONStringer array = null;
		String sureMsg = "";
		try {
			array = new JSONStringer().array().object().key("card")
					.value(cardNum).key("cardCvv").value(cardCvv).endObject()
					.endArray();
			sureMsg = array.toString();
		} catch (JSONException e1) {
			System.out.println("sureMsg error" + e1);
		}

		byte[] encodeByte = Base64Encoder.encode(sureMsg.getBytes());

		String desStr = new String(encodeByte);

		return desStr;

	}

	@Override
	public void onReady() {

	}

	/**
	 * Handles only request id 0. A tag of "1" counts as success: the server's remsg is shown with
	 * a prefix, the login flag is cleared and the screen closes. Any other tag only shows remsg.
	 * The progress indicator is dismissed in both cases, and a missing remsg key throws
	 * JSONException.
	 */
	@Override
	public void onResponse(JSONObject response, String requestTag, int id)
			throws JSONException {
		String remsg;
		switch (id) {
		case 0:
			if (requestTag.equals("1")) {
				Bravenia_Fragment.loginRequested = 0;
				Toast.makeText(context,
						"绑定" + response.getString("remsg"),
						Toast.LENGTH_SHORT).show();
				finish();

			} else {
				remsg = response.getString("remsg");
				Toast.makeText(context, remsg, Toast.LENGTH_SHORT).show();
			}
			dismissProgress();
			break;

		default:
			break;
		}

	}

	@Override
	public void onBack() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, because window features cannot be requested once content
		// is set. The network check below only warns, and the views are still set up.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bindduohuicard);
		Bravenia_Fragment.loginRequested = 1;
		if (!NetworkUtil.isNetworkAvailable(this)) {
			Toast.makeText(context, "当前没有可用网络！", Toast.LENGTH_LONG).show();
		}
		initViews();

	}
}

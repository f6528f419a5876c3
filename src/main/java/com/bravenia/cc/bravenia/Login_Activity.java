/*
 * Login screen that restores saved credentials, checks the two fields, posts an encoded login form
 * and stores the outcome. onCreate hides the title bar, sets the layout, obtains the application
 * object and then runs initViews. initViews sizes the views, attaches the forgot-password,
 * register and login listeners, and fills the fields from the save_user preferences. onReady
 * builds the request, and onResponse handles flag 0: on success it returns result 1 to the caller
 * and saves the credentials and access token. onBack returns result 0, and onResume clears the
 * password field each time the screen comes back.
 */
package com.bravenia.cc.bravenia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bravenia.app.DHActivity;
import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.app.TabHost_Activity;
import com.bravenia.cc.cart.Cart_Fragment;
import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.http.HttpHelper;
import com.bravenia.cc.http.PasswordEncoder;
import com.bravenia.cc.listener.ActivityCallback;
import com.bravenia.cc.util.PrefsHelper;
import com.bravenia.cc.view.Title_Dh;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Login_Activity extends DHActivity implements ActivityCallback {

	private DHApplication app;
	private Title_Dh titleView;//顶部菜单
	private EditText usernameEdit;//账号
	private EditText passwordEdit;//密码
	private Button loginButton;//登录按钮
	private LinearLayout loginLayout;
	private LinearLayout userLayout;//账号布局
	private LinearLayout passwordLayout;//密码布局
	private RelativeLayout loginBtnLayout;//登录按钮布局
	private TextView findPasswordText;//忘记密码
	private TextView registerText;//快速注册
	private View divider1;
	private View divider2;
	/*
	 * 0为普通端， 1为商家端
	 */
	private String userType = "0";
	Context context = this;

	private void initViews() {
		titleView = (Title_Dh)this.findViewById(R.id.title_login_dh);
		titleView.configure(this, 0, R.string.login);
		titleView.getLayoutParams().height = DisplayUtil.scaleForWidth(app,90);
		usernameEdit = (EditText) findViewById(R.id.login_et_username);
		passwordEdit = (EditText) findViewById(R.id.login_et_pass);
		loginLayout = (LinearLayout) findViewById(R.id.login_linear);
		loginLayout.getLayoutParams().width = DisplayUtil.scaleForWidth(app,640);
		loginLayout.getLayoutParams().height = DisplayUtil.scaleForWidth(app,1137);
		userLayout=(LinearLayout) findViewById(R.id.login_user);
		userLayout.getLayoutParams().height = DisplayUtil.scaleForWidth(app,90);
		passwordLayout=(LinearLayout) findViewById(R.id.login_password);
		passwordLayout.getLayoutParams().height = DisplayUtil.scaleForWidth(app,90);
		loginBtnLayout=(RelativeLayout) findViewById(R.id.login_button);
		loginBtnLayout.getLayoutParams().height = DisplayUtil.scaleForWidth(app,90);
		findPasswordText = (TextView) findViewById(R.id.login_find_password);
		findPasswordText.getLayoutParams().height = DisplayUtil.scaleForWidth(app,90);
		findPasswordText.setOnClickListener(new LoginPassMobileListener(this));
		registerText = (TextView) findViewById(R.id.login_quick_register);
		registerText.getLayoutParams().height = DisplayUtil.scaleForWidth(app,90);
		registerText.setOnClickListener(new LoginRegisterListener(this));
		divider1 = (View) findViewById(R.id.view_1);
		divider1.getLayoutParams().height = DisplayUtil.scaleForWidth(app,30);
		divider2 = (View) findViewById(R.id.view_2);
		divider2.getLayoutParams().height = DisplayUtil.scaleForWidth(app,20);

		/*
		 * 读取保存的用户名,密码
		 */
		final SharedPreferences prefs = getSharedPreferences("save_user", MODE_PRIVATE);
		// Missing keys fall back to empty strings, so both fields start blank until a login has
		// succeeded once.
		final String username = prefs.getString("username", "");
		final String userpass = prefs.getString("userpass", "");

		usernameEdit.setText(username);
		passwordEdit.setText(userpass);

		loginButton = (Button)this.findViewById(R.id.login_btn);
		loginButton.setOnClickListener(new LoginActionListener(this));
	}

	@Override
	public void onReady() {

		String editString = usernameEdit.getText().toString();
		 final String regEx="[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern pat=Pattern.compile(regEx);
        Matcher mat=pat.matcher(editString);
		// The hide call is made for both fields' windows, so the keyboard closes whichever field
		// has focus.
		InputMethodManager imm = (InputMethodManager)getSystemService(
                INPUT_METHOD_SERVICE);
            //强制隐藏键盘
         imm.hideSoftInputFromWindow(usernameEdit.getWindowToken(), 0); //强制隐藏键盘 
         imm.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0); //强制隐藏键盘 
		// The username is trimmed before the empty check, so a name of only spaces counts as
		// empty. The password is checked untrimmed but trimmed when sent, so a password of only
		// spaces passes and is encoded as an empty string.
		if(usernameEdit.getText().toString().trim().equalsIgnoreCase(""))
		{
			showMiddleToast("账号为空!");
		}
		else if (passwordEdit.getText().toString().equalsIgnoreCase(""))
		{
			showMiddleToast("密码为空!");
	    } else {
			
			// The form fields are type, the trimmed name and the password run through
			// PasswordEncoder; HttpHelper.encodeArrayParams then joins them into the post body.
			Map params = new HashMap();
			params.put("type", userType);
			params.put("name", usernameEdit.getText().toString().trim());
			params.put("password", PasswordEncoder.encode(passwordEdit.getText().toString().trim()));
		    String postData = HttpHelper.encodeArrayParams(params);	
			
			// The third argument 0 matches the case 0 branch in onResponse that handles the login
			// reply.
			request(ApiUrls.appLoginUrl, 2, 0, postData);
		}
	}

	@Override
	public void onResponse(JSONObject response, String status,int responseFlag) throws JSONException {
		switch (responseFlag) {
		case 0:
			if (status.equals("1")) {

				// finish only schedules the close, so the code after it still runs in this call
				// and saves the credentials and token.
				Bravenia_Fragment.loginRequested = 0;
				PrefsHelper.getInstance(context).putString("firstopen", "no");
				Intent intent = new Intent(context, TabHost_Activity.class);

				// Result 1 tells the caller that login succeeded, while onBack sends 0.
				setResult(1, intent);

				finish();



				/*
				 * 保存用户名,密码
				 */
				SharedPreferences prefs = getSharedPreferences("save_user",
						Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();


				editor.putString("username", usernameEdit.getText().toString()
						.trim());
				editor.putString("userpass", passwordEdit.getText().toString()
						.trim());

				editor.commit();
				// 保存访问令牌
				SharedPreferences.Editor editor2 = app.getPreferences().edit();

				// The token is the datalist field read as a string. If it is absent, getString
				// throws JSONException after finish has already been called.
				editor2.putString("accessToken", response.getString("datalist"));
				editor2.commit();
			} else if(status.equals("-2")) {
				SharedPreferences.Editor editor2 = app.getPreferences().edit();
				// A failed login clears all of the application preferences, which drops any
				// previously stored accessToken.
				editor2.clear();
				editor2.commit();
				showCenterToast("用户未注册，请先注册！");
			}else {
				// Other statuses show the server's remsg text, which must be present or getString
				// throws.
				SharedPreferences.Editor editor2 = app.getPreferences().edit();
				editor2.clear();
				editor2.commit();
				showCenterToast(response.getString("remsg"));
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onBack() {
		Intent intent = new Intent(context, TabHost_Activity.class);

		setResult(0, intent);
		finish();
	}

	/**
	 * 中间弹出
	 */
	public void showMiddleToast(String text){
		// Long toast centred and shifted 100 pixels down from the middle of the screen.
		Toast toast = Toast.makeText(context,text , Toast.LENGTH_LONG);
	        toast.setGravity(Gravity.CENTER, 0, 100);
	        toast.show();
	}

		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or the window rejects the feature
		// request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		app = (DHApplication)getApplicationContext();
		initViews();
	}

	@Override
	protected void onResume(){
		super.onResume();
		// onResume always follows onCreate, so the password restored in initViews is wiped before
		// the screen is shown; only the username stays filled.
		passwordEdit.setText("");
		Cart_Fragment.pendingRefresh = 0;
	}
}

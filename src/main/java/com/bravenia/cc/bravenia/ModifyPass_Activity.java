/*
 * Builds the change-password form. The submit button's click listener and the handler do the work,
 * reaching the three edits, context, app and progressDialog through package-private fields.
 * onReady does nothing, and onBack only closes the screen.
 */
package com.bravenia.cc.bravenia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.listener.ActivityCallback;
import com.bravenia.cc.view.Title_Dh;

/**
 * 修改密码
 */
public class ModifyPass_Activity extends Activity implements ActivityCallback {
	private Title_Dh titleBar;
	EditText oldPasswordEdit, newPasswordEdit, confirmPasswordEdit;
	private Button submitButton;
	Context context = this;
	DHApplication app;
	ProgressDialog progressDialog;
	/**
	 * Created when the activity object is constructed, so it exists before onCreate runs.
	 */
	Handler handler = new ModifyPassHandler(this);

	private void initViews() {
		titleBar = (Title_Dh) findViewById(R.id.title_dh);
		titleBar.configure(this, 0, R.string.bravenia_modifypass);
		oldPasswordEdit = (EditText) findViewById(R.id.modifypass_et_old);
		newPasswordEdit = (EditText) findViewById(R.id.modifypass_et_new);
		confirmPasswordEdit = (EditText) findViewById(R.id.modifypass_et_confirm);
		submitButton = (Button) findViewById(R.id.modifypass_btn_submit);
		submitButton.setOnClickListener(new ModifyPassClickListener(this));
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
		setContentView(R.layout.activity_modifypass);
		// Set before initViews, so it is ready by the time the submit listener can fire. The cast
		// requires the application class to be DHApplication.
		app = (DHApplication) getApplicationContext();
		initViews();
	}
}

package com.bravenia.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.Toast;

import com.bravenia.cc.http.HttpHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the app's screens: requests to the mall server, whose replies come back to
 * onResponse with the reply's recode and the flag that the request was sent with, and the toasts
 * and progress dialog that the screens show.
 */
public class DHActivity extends Activity {

	public Context context = this;
	public DHApplication app;
	ProgressDialog progressDialog;
	private final Handler responseHandler = new DHResponseHandler(this);
	private final Handler plainHandler = new DHPlainHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (DHApplication) getApplicationContext();
		ActivityStack.getInstance().push(this);
	}

	/** Sends a request to ApiUrls.baseUrl + url; method 1 is GET, 2 is POST. */
	public void request(String url, int method, int flag, String... params) {
		HttpHelper.startRequestWithContextAndArg((DHApplication) getApplicationContext(), url,
				method, responseHandler, this, flag, params);
	}

	/** Sends a request to the full url given, whose reply carries no recode. */
	public void requestWithHandler(String url, int method, int flag, String... params) {
		HttpHelper.startRequestWithArg((DHApplication) getApplicationContext(), url, method,
				plainHandler, flag, params);
	}

	/** Handles a reply; recode is the reply's own code and flag the request's. */
	public void onResponse(JSONObject response, String recode, int flag) throws JSONException {
	}

	public void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_LONG).show();
	}

	public void showShortToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public void showCenterToast(String text) {
		Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public void showProgress(String text) {
		dismissProgress();
		progressDialog = ProgressDialog.show(this, "", text, true, true);
	}

	public void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}

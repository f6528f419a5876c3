package com.bravenia.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.bravenia.cc.http.HttpHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the main tabs' fragments: requests to the mall server whose replies come back to
 * onResponse, as in DHActivity.
 */
public class DHFragment extends Fragment {

	Context context;
	ProgressDialog progressDialog;
	public DHApplication app;
	private final Handler responseHandler = new HttpResponseHandler(this);

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
		app = (DHApplication) activity.getApplicationContext();
	}

	/** Sends a request to ApiUrls.baseUrl + url; method 1 is GET, 2 is POST. */
	public void request(String url, int method, Context context, int flag, String... params) {
		HttpHelper.startRequestWithContextAndArg(app, url, method, responseHandler, context, flag,
				params);
	}

	public void onResponse(JSONObject response, String recode, int flag) throws JSONException {
	}
}

/*
 * Lists the user's bargain activities under three tabs whose status values are 1, 2 and 3. The
 * selected status is sent both as the request parameter and as the request token, so onResponse
 * can tell which tab a reply belongs to. onStart loads the current tab each time the screen
 * becomes visible, and onClick restyles the three buttons and requests the newly chosen tab. A
 * non-empty datalist replaces the shown entries, while an empty one hides the list and shows the
 * empty layout.
 */
package com.bravenia.cc.bravenia;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bravenia.app.DHActivity;
import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.adapter.MyActivityAdapter;
import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.entity.MyActivity;
import com.bravenia.cc.listener.ActivityCallback;
import com.bravenia.cc.view.Title_Dh;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BargainActivity extends DHActivity implements View.OnClickListener,
		ActivityCallback {

	private Title_Dh titleBar;
	private Button participatingButton;
	private Button successButton;
	private Button failButton;
	private ListView listView;
	private MyActivityAdapter adapter;
	private Context context = this;
	private DHApplication app;
	/**
	 * Holds "1", "2" or "3". Integer.parseInt turns it into the request token, and onResponse
	 * compares incoming tokens against it.
	 */
	private String status = "1";
	private List activities;
	private LinearLayout emptyLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_bargain);
		app = (DHApplication) getApplication();
		initViews();
	}

	@Override
	protected void onStart() {
		// Runs on every return to the screen, so the current tab is reloaded after coming back
		// from another page.
		request(ApiUrls.kanjiaActiveUrl, 1, Integer.parseInt(status), status);
		super.onStart();
	}

	private void initViews() {

		titleBar = (Title_Dh) findViewById(R.id.title_dh);
		titleBar.configure(this, 0, R.string.mybargain);
		activities = new ArrayList();
		participatingButton = (Button) findViewById(R.id.participating);
		successButton = (Button) findViewById(R.id.participatSuccess);
		failButton = (Button) findViewById(R.id.participatFaile);
		listView = (ListView) findViewById(R.id.bargain_listview);
		emptyLayout = (LinearLayout) findViewById(R.id.bargain_nothing);
		participatingButton.setOnClickListener(this);
		successButton.setOnClickListener(this);
		failButton.setOnClickListener(this);

	}

	@Override
	public void onReady() {

	}

	@Override
	public void onResponse(JSONObject resp, String id, int token)
			throws JSONException {

		// The token is the status the list request was sent for; a response for a tab that is no
		// longer selected is ignored. Any other token shows the server's remsg.
		switch (token) {
		case 1:
		case 2:
		case 3:
			if (token != Integer.parseInt(status)) {
				break;
			}
			JSONArray array = resp.getJSONArray("datalist");
			// On an empty reply the old entries stay in activities and in the adapter, but they
			// are hidden behind the empty layout.
			if (array.length() > 0) {
				emptyLayout.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				// Cleared before refilling so that entries from a previously shown tab are not
				// mixed in.
				activities.clear();
				for (int i = 0; i < array.length(); i++) {
					JSONObject json = (JSONObject) array.get(i);
					MyActivity activity = new MyActivity();
					activity.setEndtime(json.getString("endtime"));
					activity.setIcon(json.getString("icon"));
					activity.setMyprice(json.getString("myprice"));
					activity.setMytime(json.getString("mytime"));
					activity.setOrderId(json.getString("orderId"));
					activity.setPerson(json.getString("person"));
					activity.setProductType(json.getString("productType"));
					activity.setProductid(json.getString("productid"));
					activity.setStarttime(json.getString("starttime"));
					activity.setTitle(json.getString("title"));
					activities.add(activity);
				}
				// A new adapter is built each time with the status the request was sent for.
				adapter = new MyActivityAdapter(context, app, activities,
						token + "");
				listView.setAdapter(adapter);
			} else {
				listView.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
			}

			break;

		default:
			showCenterToast(resp.getString("remsg"));
			break;
		}

	}

	@Override
	public void onBack() {
		finish();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {

		// Each case gives the chosen button its own background and white text, turns the other two
		// red, and then records the status.
		switch (v.getId()) {
		case R.id.participating:
			participatingButton.setBackgroundResource(R.drawable.class_a);
			successButton.setBackgroundResource(R.drawable.class_d1s);
			failButton.setBackgroundResource(R.drawable.class_f1);
			participatingButton.setTextColor(Color.WHITE);
			successButton.setTextColor(Color.RED);
			failButton.setTextColor(Color.RED);
			status = "1";
			break;
		case R.id.participatSuccess:
			participatingButton.setBackgroundResource(R.drawable.class_bs);
			successButton.setBackgroundResource(R.drawable.class_c1);
			failButton.setBackgroundResource(R.drawable.class_f1);
			participatingButton.setTextColor(Color.RED);
			successButton.setTextColor(Color.WHITE);
			failButton.setTextColor(Color.RED);
			status = "2";
			break;
		case R.id.participatFaile:
			participatingButton.setBackgroundResource(R.drawable.class_bs);
			successButton.setBackgroundResource(R.drawable.class_d1s);
			failButton.setBackgroundResource(R.drawable.class_e1);
			participatingButton.setTextColor(Color.RED);
			successButton.setTextColor(Color.RED);
			failButton.setTextColor(Color.WHITE);
			status = "3";
			break;
		}
		// The request runs for every click, including a repeat click on the tab already selected,
		// which simply reloads that tab.
		request(ApiUrls.kanjiaActiveUrl, 1, Integer.parseInt(status), status);
	}
}

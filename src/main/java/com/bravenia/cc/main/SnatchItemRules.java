/*
 * Shows a rules screen chosen by the rule extra: "1" gets the redemption-rules title and keeps the
 * layout's image. Any other value gets the single-rules title and the snatch_2 background. No
 * request is made, so onReady and onResponse do nothing.
 */
package com.bravenia.cc.main;

import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.bravenia.app.DHActivity;
import com.bravenia.app.R;
import com.bravenia.cc.listener.ActivityCallback;
import com.bravenia.cc.view.Title_Dh;

import org.json.JSONObject;

public class SnatchItemRules extends DHActivity implements
		ActivityCallback {
	private Title_Dh titleBar;
	private ImageView rulesImage;
	private String rule;

	@Override
	public void onReady() {

	}

	@Override
	public void onResponse(JSONObject data, String errno, int tag) {

	}

	@Override
	public void onBack() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.item_snatch_rules);
		rulesImage = (ImageView) findViewById(R.id.snatch_rules);
		titleBar = (Title_Dh) findViewById(R.id.title_snatch_item_dh);

		// The caller must supply rule, because equals is called on it.
		rule = getIntent().getStringExtra("rule");
		if (rule.equals("1")) {
			titleBar.configure(this, 0, R.string.product_RedempRules);
		} else {
			titleBar.configure(this, 0, R.string.product_singleRules);
			rulesImage.setBackgroundResource(R.drawable.snatch_2);
		}

	}
}

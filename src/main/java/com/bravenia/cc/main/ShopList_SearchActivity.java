/*
 * Collects a search keyword for ShopList_Activity, which starts this screen for result with
 * request code 0. Each of the three exits (the search button, the back image and the hardware back
 * key) sets result code 0 with a search_str extra. The search button passes the trimmed text; the
 * other two pass an empty string. Only the search button records the keyword in the search_strs
 * preferences before finishing.
 */
package com.bravenia.cc.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravenia.app.DHActivity;
import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.common.DisplayUtil;

import org.json.JSONObject;

public class ShopList_SearchActivity extends DHActivity {
	Context context;
	private ImageView backView;
	private TextView searchButton;
	private ImageButton searchImage;
	private DHApplication app;
	AutoCompleteTextView searchEdit;
	ArrayAdapter historyAdapter;
	
	private void initViews(){
		backView = (ImageView) findViewById(R.id.return_back);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) backView.getLayoutParams();
		// The back image's margins and size are scaled from the screen width through DisplayUtil.
		params.setMargins(DisplayUtil.scaleForWidth(app, 25), 
				DisplayUtil.scaleForWidth(app, 5), 
				DisplayUtil.scaleForWidth(app, 10), 
				DisplayUtil.scaleForWidth(app, 5));
		params.width = DisplayUtil.scaleForWidth(app, 87);
		params.height = DisplayUtil.scaleForWidth(app, 35);
		
		searchImage = (ImageButton) findViewById(R.id.search_img);
		searchImage.getLayoutParams().width = DisplayUtil.scaleForWidth(app, 55);
		searchImage.getLayoutParams().height = DisplayUtil.scaleForWidth(app, 54);
		
		searchEdit = (AutoCompleteTextView) findViewById(R.id.auto_edit);
		searchEdit.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Each touch fixes the suggestion drop-down at 100 px; returning false lets the
				// field still handle the touch for focus and typing.
				searchEdit.setDropDownHeight(100);
				return false;
			}
		});
		
		searchButton = (TextView) findViewById(R.id.search_tv);
		searchButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(context, ShopList_Activity.class);
				intent.putExtra("search_str", searchEdit.getText().toString().trim());
				// setResult must run before finish so that ShopList_Activity.onActivityResult
				// receives the keyword.
				setResult(0,intent);
				saveSearchHistory();
				finish();
			}
		});
		backView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ShopList_Activity.class);
				intent.putExtra("search_str", "");
				setResult(0,intent);
				finish();
			}
		});
	}
	/**
	 * History is one comma-joined string under the key search, newest first, and a keyword already
	 * present is not stored again. Below ten entries the new keyword goes in front; at ten or more
	 * the string is rebuilt from the new keyword and only the first four old ones, e.g. stored a
	 * to j plus new k become k,a,b,c,d.
	 */
	public void saveSearchHistory() {
		//存储查询条目
		String keystr = searchEdit.getText().toString().trim();
		
		SharedPreferences searchPreference = getSharedPreferences("search_strs", MODE_PRIVATE);
		String strs = searchPreference.getString("search", "");
		String[] sh = strs.split(",");
		for (int i = 0; i < sh.length; i++) {
			if (sh[i].equals(keystr)) {
				return;
			}
		}
		if (10 <= sh.length) {
			strs = keystr +","+ sh[0] +","+ sh[1] +","+ sh[2] +","+ sh[3];
			System.out.println("history:  "+ strs);
		}
		else {
			strs =keystr + "," + strs ;
		}
		// commit writes synchronously, so the history is saved before the click handler calls
		// finish.
		searchPreference.edit().putString("search", strs).commit();
	}

	@Override
	public void onResponse(JSONObject json, String data, int code) {
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_shoplist_search);
		context = this;
		app = (DHApplication) context.getApplicationContext();
		initViews();
	
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key reports an empty keyword, as the back image does.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(context, ShopList_Activity.class);
			intent.putExtra("search_str", "");
			setResult(0,intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}

/*
 * Lists the product parameter strings passed in the "productparams" string-array extra, under a
 * title bar whose back action finishes the screen.
 */
package com.bravenia.cc.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.bravenia.app.DHActivity;
import com.bravenia.app.R;
import com.bravenia.cc.adapter.ProParamsAdapter;
import com.bravenia.cc.listener.ActivityCallback;
import com.bravenia.cc.view.Title_Dh;

import org.json.JSONObject;

public class ProductParmas  extends DHActivity implements ActivityCallback{
	private Context context = this;
	private Title_Dh titleBar;
	private ListView paramsList;
	private String[] productParams;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; Android throws if a window feature is requested after
		// the content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_product_params);
		Intent intent = this.getIntent();
		// Null when the extra is absent; the array goes to the adapter as it is.
		productParams = intent.getStringArrayExtra("productparams");


		titleBar = (Title_Dh) findViewById(R.id.title_params_dh);
		
		titleBar.configure(this, 0, R.string.product_param);
		paramsList = (ListView) findViewById(R.id.listView_params);
		ProParamsAdapter paramsAdapter=new ProParamsAdapter(context, productParams);
		paramsList.setAdapter(paramsAdapter);

	}

	@Override
	public void onResponse(JSONObject json, String methodName, int taskId) {
		
		
	}

	@Override
	public void onBack() {
		finish();
		
	}

	@Override
	public void onReady() {
	
		
	}
	
	
}

package com.bravenia.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.entity.Product;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Short city picker: one button per hot city, each kept as a Product whose actName is the city
 * name and whose id is the city id. The pick goes back to the caller as "city" and "cityId".
 */
public class Select_position_Activity extends DHActivity {

	List products = new ArrayList();
	String selectedName;
	private LinearLayout positionLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_select_position);
		positionLayout = (LinearLayout) findViewById(R.id.select_position_list);
		request(ApiUrls.hotCityUrl, 1, 0);
	}

	@Override
	public void onResponse(JSONObject response, String recode, int flag) throws JSONException {
		if (!recode.equals("1")) {
			showToast(response.getString("remsg"));
			return;
		}
		JSONArray datalist = response.getJSONArray("datalist");
		for (int i = 0; i < datalist.length(); i++) {
			JSONObject temp = datalist.getJSONObject(i);
			Product product = new Product();
			product.setId(temp.getString("cityId"));
			product.setActName(temp.getString("subName"));
			products.add(product);
			Button button = new Button(this);
			button.setText(product.getActName());
			button.setOnClickListener(new SelectPositionClickListener(this, products.size() - 1));
			positionLayout.addView(button);
		}
	}

	final void selectItem(int position) {
		Intent intent = new Intent();
		intent.putExtra("city", selectedName);
		intent.putExtra("cityId", ((Product) products.get(position)).getId());
		setResult(1, intent);
		finish();
	}
}

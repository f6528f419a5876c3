package com.bravenia.app;

import android.content.Intent;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bravenia.cc.adapter.CityAdapter;
import com.bravenia.cc.adapter.HotCityAdapter;
import com.bravenia.cc.common.ApiUrls;
import com.bravenia.cc.entity.City;
import com.bravenia.cc.listener.ValueCallback;
import com.bravenia.cc.ui.DhGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * City picker: hot cities, every province with its cities, and a search by city name. The picked
 * city goes back to the caller as "city" and "cityId", with result code 1 for a hot city, 2 for a
 * province's city and 3 for a search.
 */
public class CopySelect_position_Activity extends DHActivity implements ValueCallback {

	Context activityContext = this;
	Intent intent;
	String position;
	TextView positionCityText;
	EditText searchEdit;
	List<City> hotCities = new ArrayList<City>();
	List<City> searchCities = new ArrayList<City>();
	private List provinces = new ArrayList();
	private DhGridView hotGridView;
	private ListView cityListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_copyselect_position);
		positionCityText = (TextView) findViewById(R.id.position_city);
		positionCityText.setText(app.getCityName());
		searchEdit = (EditText) findViewById(R.id.position_search_edit);
		findViewById(R.id.position_search_btn).setOnClickListener(new CitySearchClickListener(this));
		hotGridView = (DhGridView) findViewById(R.id.position_hot_grid);
		hotGridView.setOnItemClickListener(new CityItemClickListener(this));
		cityListView = (ListView) findViewById(R.id.position_city_list);
		showProgress("请稍等，正在加载数据...");
		// The province list is asked for once the hot cities are in, as both replies carry the
		// request's flag.
		request(ApiUrls.hotCityUrl, 1, 0);
	}

	@Override
	public void onResponse(JSONObject response, String recode, int flag) throws JSONException {
		if (!recode.equals("1")) {
			dismissProgress();
			showToast(response.getString("remsg"));
			return;
		}
		JSONArray datalist = response.getJSONArray("datalist");
		switch (flag) {
		case 0:
			hotCities.clear();
			for (int i = 0; i < datalist.length(); i++) {
				hotCities.add(subCity(datalist.getJSONObject(i)));
			}
			hotGridView.setAdapter(new HotCityAdapter(this, hotCities));
			request(ApiUrls.chooseCityUrl, 1, 1);
			break;
		case 1:
			provinces.clear();
			searchCities.clear();
			for (int i = 0; i < datalist.length(); i++) {
				JSONObject temp = datalist.getJSONObject(i);
				City province = new City();
				province.setLetter(temp.getString("letter"));
				province.setName(temp.getString("provinceName"));
				List<City> subCities = new ArrayList<City>();
				JSONArray subcity = temp.getJSONArray("subcity");
				for (int j = 0; j < subcity.length(); j++) {
					subCities.add(subCity(subcity.getJSONObject(j)));
				}
				province.setSubCity(subCities);
				provinces.add(province);
				searchCities.addAll(subCities);
			}
			cityListView.setAdapter(new CityAdapter(this, provinces, this));
			dismissProgress();
			break;
		}
	}

	private City subCity(JSONObject json) throws JSONException {
		City city = new City();
		city.setCityId(json.getString("cityId"));
		city.setSubName(json.getString("subName"));
		return city;
	}

	@Override
	public void onPairSelected(String subName, String cityId) {
		position = subName;
		positionCityText.setText(position);
		intent = new Intent(activityContext, TabHost_Activity.class);
		intent.putExtra("city", position);
		intent.putExtra("cityId", cityId);
		setResult(2, intent);
		finish();
	}
}

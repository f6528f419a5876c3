/*
 * Shows first-level cities as rows, each with a letter, a name and a DhGridView of its sub-cities,
 * which a new HotCityAdapter fills. A tap in a row's grid goes to a CityItemClickListener. That
 * listener reads the chosen sub-city back from cities, stores its name and id in selectedSubName
 * and selectedCityId, and passes both to the ValueCallback.
 */
package com.bravenia.cc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.entity.City;
import com.bravenia.cc.listener.ValueCallback;
import com.bravenia.cc.ui.DhGridView;

import java.util.List;

public class CityAdapter extends BaseAdapter {
	
	private DHApplication app;
	private Context context;
	private CityHolder holder;
	/**
	 * subCities and subAdapter hold only the row bound last, because each getView call overwrites
	 * them.
	 */
	private List subCities;//二级城市列表
	private HotCityAdapter subAdapter;
	/**
	 * CityItemClickListener writes this field and selectedSubName before it calls the callback, so
	 * they keep the last pick.
	 */
	public String selectedCityId;
	public String selectedSubName;
	/**
	 * These two fields are package-private because CityItemClickListener reads them through its
	 * owner.
	 */
	List cities;//一级城市列表
	ValueCallback listener;//回调链接

	public CityAdapter(Context context, List cities, ValueCallback _listener) {
		this.context = context;
		this.cities = cities;
		// The application context must be a DHApplication, or the cast throws ClassCastException.
		this.app=(DHApplication) context.getApplicationContext();
		this.listener=_listener;
		
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		holder = new CityHolder(this);
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.activity_citylist, null);
			holder.letterView = (TextView) convertView
					.findViewById(R.id.bravenia_province_letter);
			holder.nameView = (TextView) convertView.findViewById(R.id.province_p);
			holder.gridView = (DhGridView) convertView.findViewById(R.id.province_city_gridview);
			//母布局LinearLayout
			holder.containerLayout=(LinearLayout) convertView.findViewById(R.id.bravenia_province);
			convertView.setTag(holder);
		} else {
			holder = (CityHolder) convertView.getTag();
		}
		
			holder.letterView.setText(((City) cities.get(position)).getLetter());
			holder.nameView.setText(((City) cities.get(position)).getName());
			((LinearLayout.LayoutParams)holder.containerLayout.getLayoutParams()).height=DisplayUtil.scaleForWidth(app, 80);
			((LinearLayout.LayoutParams)holder.letterView.getLayoutParams()).leftMargin=DisplayUtil.scaleForWidth(app, 40);
		//为所在省市填充二级城市
		if(holder.gridView!=null){
			subCities = ((City) cities.get(position)).getSubCity();
			// A new sub-adapter is built on each bind, so a recycled row's grid switches to the
			// current province's sub-cities.
			subAdapter = new HotCityAdapter(context, subCities);
			holder.gridView.setAdapter(subAdapter);
		}
		// The listener keeps this row's position, so the grid's index maps to
		// cities.get(position).getSubCity().get(index).
		holder.gridView.setOnItemClickListener(new CityItemClickListener(this,position));
		// Full width with wrapped height lets the row grow with however many sub-cities the grid
		// shows.
		convertView.setLayoutParams(new AbsListView.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return convertView;
	}
}

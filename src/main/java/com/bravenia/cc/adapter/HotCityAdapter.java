/*
 * Shows hot cities as rows: getView puts each City's sub-name into a text view and sizes that view
 * from DisplayUtil.scaleForWidth with the bases 150 and 60. Rows use a holder: a view is inflated
 * and tagged with a HotCityHolder only when convertView is null, and otherwise the tagged holder
 * is reused.
 */
package com.bravenia.cc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.entity.City;
import com.bravenia.cc.common.DisplayUtil;

import java.util.List;

/**
 * adapter 热门城市Adapter
 * 
 */
public class HotCityAdapter extends BaseAdapter {

	private List cities;
	private HotCityHolder holder;
	private DHApplication app;
	private Context context;

	public HotCityAdapter(Context context, List cities) {
		this.context = context;
		this.cities = cities;
		this.app = (DHApplication) context.getApplicationContext();
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int arg0) {
		return cities.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder made here is kept only when a view is inflated; when a view is reused, the
		// holder from its tag replaces it.
		holder = new HotCityHolder(this);
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.activity_hotcitylist,
					null);
			holder.cityText = (TextView) convertView.findViewById(R.id.city);

			convertView.setTag(holder);
		} else {
			holder = (HotCityHolder) convertView.getTag();

		}

		// Elements are cast to City here, so the list must hold only City objects.
		holder.cityText.setText(((City) cities.get(position)).getSubName());
		holder.cityText.getLayoutParams().width =DisplayUtil.scaleForWidth(app, 150);
		holder.cityText.getLayoutParams().height =DisplayUtil.scaleForWidth(app, 60);

		return convertView;
	}

}

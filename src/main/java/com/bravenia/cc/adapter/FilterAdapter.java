/*
 * Fills a list of rows from Product entries, inflating a fresh item_filter view on each getView
 * call. Each row shows the entry's city-area name, and the checkbox is ticked on the row whose
 * index equals the static ShopList_Activity.selectedPosition.
 */
package com.bravenia.cc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bravenia.app.R;
import com.bravenia.cc.entity.Product;
import com.bravenia.cc.main.ShopList_Activity;

import java.util.List;

/**
 * 名称列表Adapter
 */
public class FilterAdapter extends BaseAdapter {

	private List products;
	private Context context;
	private TextView nameText;
	private CheckBox checkBox;

	public FilterAdapter(Context context, List products) {
		this.products = products;
		this.context = context;
	}

	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int arg0) {
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		// A new row is inflated on every call, so convertView is never reused, and the nameText
		// and checkBox fields only point into the row bound last.
		convertView = View.inflate(context, R.layout.item_filter, null);

		nameText = (TextView) convertView.findViewById(R.id.filter_check_name);
		checkBox = (CheckBox) convertView.findViewById(R.id.filter_checkbox);
		System.out.println(position);
		nameText.setText(((Product) products.get(position)).getCityArea_name());

		// Only the matching row is ticked; with selectedPosition 2, row 2 is checked and every
		// other row keeps the state it was inflated with.
		if (position == ShopList_Activity.selectedPosition)
			checkBox.setChecked(true);
		return convertView;
	}

}

/*
 * Lists Logistics tracking entries, and each row shows an icon, the entry's context text and its
 * time. Every getView inflates a fresh item_order_adpter view. Row 0 gets the icon_1 background
 * and a set text color, and all later rows get the icon_track background.
 */
package com.bravenia.cc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.entity.Logistics;

import java.util.List;

/**
 * 物流Adapter
 * 
 */
public class LogisticsAdapter extends BaseAdapter {

	private List logistics;
	private Context context;
	private ImageView iconView;
	private TextView contextText;
	private TextView timeText;
	private DHApplication app;

	public LogisticsAdapter(Context context, List logistics, DHApplication app) {
		this.context = context;
		this.logistics = logistics;
		this.app = (DHApplication) context.getApplicationContext();
	}

	@Override
	public int getCount() {
		return logistics.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		// There is no recycling: a view is inflated on each call, and the three view fields end up
		// pointing at the most recently bound row.
		convertView = View.inflate(context, R.layout.item_order_adpter, null);
		this.iconView = ((ImageView) convertView
				.findViewById(R.id.iv_logistics));
		this.contextText = ((TextView) convertView
				.findViewById(R.id.logistics_context));
		this.timeText = ((TextView) convertView
				.findViewById(R.id.logistics_time));

		// Row 0 is styled apart from the rest; because views are never reused, the text color set
		// here cannot carry over to another row.
		if (position == 0) {
			this.iconView.setBackgroundResource(R.drawable.icon_1);
			this.contextText.setTextColor(-65536);
			this.timeText.setTextColor(-65536);
		} else {
			this.iconView.setBackgroundResource(R.drawable.icon_track);
		}
		// Elements are cast to Logistics, so the list must hold only that type.
		this.contextText
				.setText(((Logistics) this.logistics.get(position)).getContext());

		this.timeText
				.setText(((Logistics) this.logistics.get(position)).getTime());

		return convertView;
	}
}

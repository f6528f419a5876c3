/*
 * Feeds a list of ThridList entries into an adapter view, one row per entry, each built from
 * wholeservice_sublist_item and showing the entry's third title. getView reuses a recycled row
 * through the GridItemHolder kept in its tag. On every call it then sizes the icon and the row
 * height with DisplayUtil.scaleForWidth on the activity's application.
 */
package com.bravenia.cc.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravenia.app.R;
import com.bravenia.cc.entity.ThridList;
import com.bravenia.cc.common.DisplayUtil;

import java.util.List;

public class BrandThirdListAdapter extends BaseAdapter {
	private Context context;

	/**
	 * Untyped list; every element must be a ThridList, because getView casts it.
	 */
	private List items;
	private GridItemHolder holder;
	final BrandList_Activity activity;

	public BrandThirdListAdapter(BrandList_Activity activity, Context context, List items) {
		super();
		this.activity = activity;
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		holder = new GridItemHolder(this);
		// A row is inflated and its three views looked up only when no recycled view is given;
		// storing the holder as the tag lets the else branch fetch the same views later.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.wholeservice_sublist_item,
					null);
			holder.layout=(RelativeLayout)convertView.findViewById(R.id.threeRelat);
			holder.title = (TextView) convertView.findViewById(R.id.textview1);
			holder.icon = (ImageView) convertView.findViewById(R.id.wholesimg);
			convertView.setTag(holder);
		} else {
			holder = (GridItemHolder) convertView.getTag();
		}
		
		// The sizes are set on every call, not only on inflate, so recycled rows get them too. The
		// cast holds only while the icon's parent in the layout is a RelativeLayout.
		RelativeLayout.LayoutParams params =(RelativeLayout.LayoutParams) holder.icon.getLayoutParams();
		params.height = DisplayUtil.scaleForWidth(activity.application, 26);
		params.width = DisplayUtil.scaleForWidth(activity.application, 15);
		holder.icon.setLayoutParams(params);
		
		ThridList fl = (ThridList) items.get(position);
		holder.title.setText(fl.getThirdTitle());
		
		// The row height is scaled from 79 on every bind, in the same way as the icon's 15 by 26.
		holder.layout.getLayoutParams().height=
				DisplayUtil.scaleForWidth(activity.application, 79);

		return convertView;
	}
}

/*
 * Renders the sub-category list for Shop_Activity, one row per Children item, showing its category
 * name. The selectedPosition row has red text and the others gray. BrandSortItemClickListener
 * builds a new instance at position 0 each time a top-level category is chosen, and
 * BrandSubItemClickListener moves the selection. Each row's views are cached in a
 * BrandSubViewHolder stored in its tag.
 */
package com.bravenia.cc.main;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.app.R;
import com.bravenia.cc.entity.Children;

import java.util.List;

/**
 * 子分类适配器
 * 
 */
public  class BrandSubAdapter extends BaseAdapter {
	private Context context;
	final Shop_Activity activity;

	/**
	 * Elements are cast to Children in getView, and the list's size is the row count.
	 */
	private List items;
	// 记录当前被选择的position
	private int selectedPosition;

	private BrandSubViewHolder viewHolder;

	public BrandSubAdapter(Shop_Activity activity, Context context, List items,
			int selectedPosition) {
		super();
		this.activity = activity;
		this.context = context;
		this.items = items;
		this.selectedPosition = selectedPosition;
	}

	/**
	 * 设置当前选择项的Position
	 * 
	 * @param position
	 */
	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the Children element; BrandSubItemClickListener reads
		// activity.childList by position instead.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewHolder = new BrandSubViewHolder(this);
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.wholeservice_sublist_item, null);

			viewHolder.title = (TextView) convertView
					.findViewById(R.id.textview1);
			viewHolder.threeLayout = (RelativeLayout) convertView
					.findViewById(R.id.threeRelat);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (BrandSubViewHolder) convertView.getTag();
		}
		viewHolder.title.setText(((Children) items.get(position))
				.getCategoryName());

		// The height is reset on every bind to DisplayUtil.scaleForWidth(application, 90).
		viewHolder.threeLayout.getLayoutParams().height = DisplayUtil
				.scaleForWidth(activity.application, 90);
		// Only the text color marks the chosen row, since no background is changed. Both branches
		// set it, so a recycled row drops a stale red.
		if (selectedPosition == position) {
			viewHolder.title.setTextColor(Color.RED);
		}else{
			viewHolder.title.setTextColor(Color.rgb(139, 139, 140));
		}

		return convertView;
	}
}

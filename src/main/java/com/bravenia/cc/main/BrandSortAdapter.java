/*
 * Renders the top-level category list for Shop_Activity, one row per Brandshop_Sortone in items,
 * showing its category name. The row at selectedPosition gets red text on white and every other
 * row gets black text on light gray. BrandSortItemClickListener moves that selection through
 * setSelectedPosition. A row is inflated only when no view is passed in, and a BrandSortViewHolder
 * kept in the view's tag lets later calls rebind it.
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
import com.bravenia.cc.entity.Brandshop_Sortone;

import java.util.List;

public class BrandSortAdapter extends BaseAdapter {
	Context context;
	final Shop_Activity activity;

	// 下面要显示的数据
	private List items;

	// 记录当前被选择的position
	private int selectedPosition;

	private BrandSortViewHolder viewHolder;

	/**
	 * 初始化数据、记录默认被选择的position
	 */
	public BrandSortAdapter(Shop_Activity activity, Context context, List items,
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
		// Only stores the index and triggers no redraw; the new highlight appears when the list
		// next draws its rows.
		this.selectedPosition = position;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the Brandshop_Sortone at it; the click listener
		// reads activity.sortList by position instead.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewHolder = new BrandSortViewHolder(this);
		if (convertView == null) {
			// 第一次显示时创建，之后复用
			convertView = View.inflate(context, R.layout.wholeservice_item,
					null);

			viewHolder.title = (TextView) convertView
					.findViewById(R.id.textview);
			viewHolder.colorLayout = (RelativeLayout) convertView
					.findViewById(R.id.colorlayout);
			viewHolder.brandLayout = (RelativeLayout) convertView
					.findViewById(R.id.brandTwo);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (BrandSortViewHolder) convertView.getTag();
		}

		System.out.println(" selectedPosition : " + selectedPosition);
		// The row height is set again on every bind, recycled or not, to
		// DisplayUtil.scaleForWidth(application, 90).
		viewHolder.brandLayout.getLayoutParams().height = DisplayUtil
				.scaleForWidth(activity.application, 90);
		viewHolder.title.setText(((Brandshop_Sortone) items.get(position))
				.getCategoryName());

		// Both branches set the text color and the background, so a recycled row never keeps the
		// highlight of the position it showed before.
		if (selectedPosition == position) {
			viewHolder.title.setTextColor(Color.RED);
			viewHolder.colorLayout.setBackgroundColor(Color.WHITE);
		} else {
			viewHolder.title.setTextColor(Color.BLACK);
			viewHolder.colorLayout.setBackgroundColor(Color.rgb(240, 240, 240));
		}
		return convertView;
	}

}

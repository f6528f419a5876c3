/*
 * Backs the list used for both 积分夺宝 and ordinary snatch pages. Each SnatchNew row shows an icon
 * fetched through ImageFetcher, its name and three label/value pairs. The type string given to the
 * constructor picks the labels and which fields fill the values. Rows are recycled through
 * SnatchListViewHolder tags, so a row keeps any text or visibility a previous bind left on it
 * unless this bind writes it again.
 */
package com.bravenia.cc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravenia.app.R;
import com.bravenia.cc.entity.SnatchNew;
import com.bravenia.cc.imageservice.ImageFetcher;

import java.util.List;

/**
 * @Description:积分夺宝和普通夺宝页面列表的适配器
 */
public class SnatchNewListAdapter extends BaseAdapter
{
	/** 判断是积分夺宝还是普通夺宝 */
	private String type;
	/**
	 * Every element must be a SnatchNew, because getView casts each one.
	 */
	private List items;
	private Context context;
	private SnatchListViewHolder holder;
	
	private ImageFetcher imageFetcher;

	public SnatchNewListAdapter(Context context, List items, String type)
	{
		super();
		this.context = context;
		this.items = items;
		this.type = type;

		// One ImageFetcher per adapter serves the icons of all rows.
		imageFetcher = new ImageFetcher(context);
	}

	public int getCount()
	{
		return items.size();
	}

	public Object getItem(int position)
	{
		return null;
	}

	public long getItemId(int position)
	{
		return 0;
	}

	public View getView(int position, View view, ViewGroup parent)
	{
		holder = new SnatchListViewHolder(this);
		if (view == null)
		{
			view = View.inflate(context, R.layout.item_snatchlist, null);
			holder.icon = (ImageView) view.findViewById(R.id.item_snatch_icon);
			holder.name = (TextView) view.findViewById(R.id.item_snatch_name);
			holder.label1 = (TextView) view.findViewById(R.id.item_snatch_tv1);
			holder.label2 = (TextView) view.findViewById(R.id.item_snatch_tv2);
			holder.label3 = (TextView) view.findViewById(R.id.item_snatch_tv3);

			holder.value1 = (TextView) view.findViewById(R.id.item_snatch_tv1_value);
			holder.value2 = (TextView) view.findViewById(R.id.item_snatch_tv2_value);
			holder.value3 = (TextView) view.findViewById(R.id.item_snatch_tv3_value);

			holder.value1Extra = (TextView) view.findViewById(R.id.item_snatch_tv1_value2);
			holder.value3Extra = (TextView) view.findViewById(R.id.item_snatch_tv3_value2);

			view.setTag(holder);
		}
		else
		{
			holder = (SnatchListViewHolder) view.getTag();
		}

		final SnatchNew snatch = (SnatchNew) items.get(position);
		
		imageFetcher.displayImage(snatch.getIcon(), context, holder.icon);
		holder.name.setText(snatch.getName());

		// Only the exact string 积分夺宝 selects this branch. Because equals is called on the literal,
		// a null type takes the other branch instead of throwing.
		if ("积分夺宝".equals(type))
		{
			holder.label1.setText("起拍价：");
			// The market price fills both the starting and current values with an EP suffix, and
			// also goes raw into value1Extra.
			holder.value1.setText(snatch.getMarketprice() + "EP");
			holder.value1Extra.setText(snatch.getMarketprice());

			holder.label2.setText("当前竞拍价：");
			holder.value2.setText(snatch.getMarketprice() + "EP");
			
			holder.label3.setText("报名积分：");

			// value3 shows the buy EP with an EP suffix, and value3Extra shows the raw end time
			// string without any date formatting.
			holder.value3.setText(snatch.getBuyep() + "EP");
			holder.value3Extra.setText(snatch.getEndtime());
		}
		else
		{
			// This branch hides value1Extra with GONE, puts the buy EP in value2, puts the end
			// time in value3Extra under the 参与人数 label, and leaves value3 untouched.
			holder.label1.setText("市场价：");
			holder.value1.setText(snatch.getMarketprice() + "EP");

			holder.value1Extra.setVisibility(View.GONE);

			holder.label2.setText("报名积分：");
			holder.value2.setText(snatch.getBuyep() + "EP");

			holder.label3.setText("参与人数：");
			holder.value3Extra.setText(snatch.getEndtime());
		}
		return view;
	}
}

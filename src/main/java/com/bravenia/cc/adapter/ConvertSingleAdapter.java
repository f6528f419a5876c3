/*
 * Binds Product entries to rows showing an icon, a name, a member price, a struck-through market
 * price and a percentage. Rows are recycled through a ConvertSingleHolder stored as the view's
 * tag, which is filled only when a row is inflated. Each bind refills the texts, starts the icon
 * image load and resets scaled sizes, margins and padding.
 */
package com.bravenia.cc.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.entity.Product;
import com.bravenia.cc.imageloader.ImageLoader;
import com.bravenia.cc.listener.ViewItemClickListener;

import java.util.List;

public class ConvertSingleAdapter extends BaseAdapter
{
	/**
	 * Holder of the most recently bound row, replaced on every getView call.
	 */
	private ConvertSingleHolder holder;
	private DHApplication app;
	private Context context;
	private List products;
	
	private ViewItemClickListener listener;
	private int layoutType;
	
	/**
	 * Takes app as given; layoutType stays 0 with this constructor.
	 */
	public ConvertSingleAdapter(Context context, DHApplication app, List products, ViewItemClickListener listener) {
		this.context = context;
		this.products = products;
		this.listener = listener;
		this.app = app;
	}
	
	/**
	 * Stores the layout type and takes app from the context; sets no listener.
	 */
	public ConvertSingleAdapter(Context context, List products,int layoutType) {
		this.products = products;
		this.context = context;
		this.layoutType = layoutType;
		// The cast fails with ClassCastException unless the application context is a
		// DHApplication.
		this.app = (DHApplication) context.getApplicationContext();
	}

	@Override
	public int getCount()
	{
		return products.size();
	}

	@Override
	public Object getItem(int position)
	{
		return products.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// All rows share id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		holder = new ConvertSingleHolder(this); 
		
		if(convertView == null){
			convertView = View.inflate(context, R.layout.item_convertlistsngle, null);
			
			holder.icon = (ImageView)convertView.findViewById(R.id.convertsngle_iv_icon);
			holder.nameView = (TextView)convertView.findViewById(R.id.convertsngle_tv_name);
			holder.memberPriceView = (TextView)convertView.findViewById(R.id.convertsngle_mem);
			holder.marketPriceView = (TextView)convertView.findViewById(R.id.convertsngle_mark);
			// Set only at inflate time. The flag stays on the recycled view's paint. The paint's
			// other flags are kept.
			holder.marketPriceView.getPaint().setFlags(holder.marketPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); 
			holder.percentView = (TextView)convertView.findViewById(R.id.convertsngle_percent);
			holder.rightLayout = (RelativeLayout)convertView.findViewById(R.id.convertsngle_right_rl);
			holder.bottomLayout = (RelativeLayout)convertView.findViewById(R.id.right_bottom_rl);
			
			convertView.setTag(holder);
		}else{
			holder = (ConvertSingleHolder)convertView.getTag();
		}
		
		// The icon URL is the app's image base URL followed by the product's icon path.
		String iconUrl = app.getImageBaseUrl() + ((Product)products.get(position)).getIcon();
		ImageLoader.getInstance(context).displayImage(iconUrl, holder.icon);
		
		holder.nameView.setText(((Product)products.get(position)).getActName());
		
		// Both prices get a ￥ prefix; a null price is concatenated as "￥null".
		holder.memberPriceView.setText("￥"+((Product)products.get(position)).getMemberPrice());
		
		holder.marketPriceView.setText("￥"+((Product)products.get(position)).getMarketPrice());
		
		// The percent value is shown as-is with a % suffix, e.g. 85 gives "85%".
		holder.percentView.setText(((Product)products.get(position)).getPercent() +"%");
		
		//图片
		RelativeLayout.LayoutParams iconLayout = new RelativeLayout.LayoutParams(DisplayUtil.scaleForWidth(app, 120), DisplayUtil.scaleForWidth(app, 120));
		iconLayout.setMargins(DisplayUtil.scaleForWidth(app, 20), DisplayUtil.scaleForWidth(app, 20), 0, DisplayUtil.scaleForWidth(app, 20));
		holder.icon.setLayoutParams(iconLayout);
		
		//图片右边布局
		RelativeLayout.LayoutParams rightLayoutParam = (RelativeLayout.LayoutParams) holder.rightLayout.getLayoutParams();
		// Reapplies the row's existing params unchanged before the 20-unit padding is set.
		holder.rightLayout.setLayoutParams(rightLayoutParam);
		holder.rightLayout.setPadding(
				DisplayUtil.scaleForWidth(app, 20),  // left
				DisplayUtil.scaleForWidth(app, 20),  // top
				0,                                                                          // right
				DisplayUtil.scaleForWidth(app, 20)); // bottom
		
		//右布局的底部布局
		RelativeLayout.LayoutParams bottomLayoutParam =  (RelativeLayout.LayoutParams) holder.bottomLayout.getLayoutParams();
		// The bottom block gets a top margin of 35 scaled units.
		bottomLayoutParam.topMargin = DisplayUtil.scaleForWidth(app, 35);
		holder.bottomLayout.setLayoutParams(bottomLayoutParam);
		
		
	   return convertView;
	}
}

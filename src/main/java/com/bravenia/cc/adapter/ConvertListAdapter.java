/*
 * Binds Product entries to rows showing an icon, a name, a point cost, a struck-through market
 * price and a redeemed count. getView inflates a row only when no recycled view is passed. It
 * keeps the looked-up views in a ConvertListHolder set as the view's tag and reads them back from
 * that tag on later calls. Every bind refills the texts, starts an image load for the icon and
 * reapplies scaled sizes, margins and padding.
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

public class ConvertListAdapter extends BaseAdapter
{
	/**
	 * Holder of the row bound last; getView replaces it on every call.
	 */
	private ConvertListHolder holder;
	private DHApplication app;
	private Context context;
	private List products;
	
	private ViewItemClickListener listener;
	
	/**
	 * Uses the given app directly; the listener is only stored.
	 */
	public ConvertListAdapter(Context context, DHApplication app, List products, ViewItemClickListener listener) {
		this.products = products;
		this.context = context;
		this.listener = listener;
		this.app = app;
	}
	
	public ConvertListAdapter(Context context, List products) {
		this.products = products;
		this.context = context;
		// The application context must be a DHApplication, else the cast throws
		// ClassCastException.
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
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// This fresh holder is filled when the row is inflated; for a recycled row it is replaced
		// by the one in the view's tag.
		holder = new ConvertListHolder(this); 
		
		if(convertView == null){
			convertView = View.inflate(context, R.layout.item_convertlist, null);
			
			holder.icon = (ImageView)convertView.findViewById(R.id.convert_iv_icon);
			holder.nameView = (TextView)convertView.findViewById(R.id.convert_tv_name);
			holder.memberEpView = (TextView)convertView.findViewById(R.id.convert_memberep);
			holder.marketPriceView = (TextView)convertView.findViewById(R.id.convert_marketprice);
			// Applied once per inflated row, and the strike-through stays with the recycled view.
			// The paint's other flags are kept.
			holder.marketPriceView.getPaint().setFlags(holder.marketPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); 
			holder.percentView = (TextView)convertView.findViewById(R.id.convert_tv_percent);
			holder.rightLayout = (RelativeLayout)convertView.findViewById(R.id.convert_right_rl);
			holder.bottomLayout = (RelativeLayout)convertView.findViewById(R.id.right_bottom_rl);
			
			convertView.setTag(holder);
		}else{
			holder = (ConvertListHolder)convertView.getTag();
		}
		
		// The image URL is the app's image base URL with the product's icon path appended.
		String iconUrl = app.getImageBaseUrl() + ((Product)products.get(position)).getIcon();
		ImageLoader.getInstance(context).displayImage(iconUrl,holder.icon);
		
		holder.nameView.setText(((Product)products.get(position)).getActName());
		
		// A null point cost is shown as 0, so the label reads 0积分 rather than null积分.
		if(((Product)products.get(position)).getBuyEp() == null)
			holder.memberEpView.setText("0"+"积分");
		else
			holder.memberEpView.setText(((Product)products.get(position)).getBuyEp()+"积分");
		
		holder.marketPriceView.setText("￥"+((Product)products.get(position)).getMarketPrice());
		
		holder.percentView.setText("已换领："+((Product)products.get(position)).getSales()+"件");
		
		//图片
		RelativeLayout.LayoutParams iconLayout2 = (RelativeLayout.LayoutParams) holder.icon.getLayoutParams();
		// The icon is a square of 120 scaled units with 20-unit left, top and bottom margins and
		// none on the right.
		iconLayout2.width = iconLayout2.height = DisplayUtil.scaleForWidth(app, 120);
		iconLayout2.setMargins(DisplayUtil.scaleForWidth(app, 20), DisplayUtil.scaleForWidth(app, 20), 0, DisplayUtil.scaleForWidth(app, 20));
		holder.icon.setLayoutParams(iconLayout2);
		
		//图片右边布局
		RelativeLayout.LayoutParams rightLayoutParam = (RelativeLayout.LayoutParams) holder.rightLayout.getLayoutParams();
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

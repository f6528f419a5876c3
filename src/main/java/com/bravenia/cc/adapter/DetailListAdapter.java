/*
 * Binds Detail records to rows showing two labels, a money or point change and a time. Views are
 * looked up once per inflated row and kept in a DetailHolder tag for recycled rows. num picks how
 * the change is shown: 1 formats the money change with two decimals and 2 appends EP to the point
 * change. Either one is green when positive and red otherwise.
 */
package com.bravenia.cc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.entity.Detail;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DetailListAdapter extends BaseAdapter
{

	private DetailHolder holder;
	private DHApplication app;
	private Context context;
	private List details;
	
	public DetailListAdapter(Context context, List details) 
	{	
		this.context = context;
		this.details = details;
		app = (DHApplication)context.getApplicationContext();
	}

	@Override
	public int getCount()
	{

		return details.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns no item for any position, and getItemId gives 0 for every row.
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		holder = new DetailHolder(this);

		if (convertView == null)
		{
			convertView = View.inflate(context, R.layout.item_detaillist, null);
			
			holder.countLayout = (RelativeLayout)convertView.findViewById(R.id.count_rl);
			
			holder.toWhereView = (TextView)convertView.findViewById(R.id.towhere);
			
			holder.statusView = (TextView)convertView.findViewById(R.id.statusname);
			
			holder.moneyOrPointView = (TextView)convertView.findViewById(R.id.moneyorpointchange);
			
			holder.timeView = (TextView)convertView.findViewById(R.id.detailtime);

			convertView.setTag(holder);

		} else
		{
			holder = (DetailHolder)convertView.getTag();
		}
		
		//设置转向哪里或从哪里转入
		holder.statusView.setText(((Detail)details.get(position)).getToWhere());
		
		//金额或积分的数状态和颜色
		
		holder.toWhereView.setText(((Detail)details.get(position)).getStatusName());
		
		// For num values other than 1 or 2, the change view keeps whatever a previous bind set on
		// a recycled row.
		if(((Detail)details.get(position)).getNum() == 1)
		{
			// getMoneyChange must parse as a double, or NumberFormatException leaves getView.
			if(Double.parseDouble(((Detail)details.get(position)).getMoneyChange()) > 0)
			{
				// Two decimals with at least one integer digit: 1234.5 becomes "1234.50" and 0.5
				// becomes "0.50".
				String moneyStr = new DecimalFormat("##0.00").format(Double.parseDouble(((Detail)details.get(position)).getMoneyChange()));
				holder.moneyOrPointView.setText(moneyStr);
				holder.moneyOrPointView.setTextColor(Color.rgb(0, 153, 67));
			}else 
			{
				// A zero or negative amount is shown red with two decimals: "-3"
				// gives "-3.00".
				holder.moneyOrPointView.setText(new DecimalFormat("##0.00").format(Double.parseDouble(((Detail)details.get(position)).getMoneyChange())));
				holder.moneyOrPointView.setTextColor(Color.rgb(254, 0, 2));
			}
		}else if(((Detail)details.get(position)).getNum() == 2)
		{
			// Points must parse as an int: "15" shows green as 15EP and "0" shows red as 0EP.
			if(Integer.parseInt(((Detail)details.get(position)).getPointChange()) > 0)
			{
				holder.moneyOrPointView.setTextColor(Color.rgb(0, 153, 67));
			}else 
			{
				holder.moneyOrPointView.setTextColor(Color.rgb(254, 0, 2));
			}
			
			holder.moneyOrPointView.setText(((Detail)details.get(position)).getPointChange()+"EP");
		}
		
		
		//设置时间样式
		long curTime = Long.parseLong(((Detail)details.get(position)).getDetailTime());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        // detailTime holds seconds. Multiplying by 1000 gives the milliseconds Date expects, e.g.
        // 90 becomes 90000, and the result is formatted in the device's default time zone.
        String curTimeStr = sdf.format(new Date(curTime*1000L));
        holder.timeView.setText(curTimeStr);
		
		RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) holder.countLayout.getLayoutParams();
		// Margins are 30 scaled units on the left, top and right, and 35 at the bottom.
		layoutParam.setMargins(DisplayUtil.scaleForWidth(app, 30), 
				DisplayUtil.scaleForWidth(app, 30), 
				DisplayUtil.scaleForWidth(app, 30), 
				DisplayUtil.scaleForWidth(app, 35));
		holder.countLayout.setLayoutParams(layoutParam);
		

		return convertView;
	}
}

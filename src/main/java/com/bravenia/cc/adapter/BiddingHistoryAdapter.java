/*
 * Backs a list of bid-history rows, where each Product becomes one row showing its buy time and
 * its buy price followed by 积分. getView inflates item_bidding when no row is supplied and caches
 * the two TextViews in a BiddingHistoryViewHolder stored as the view's tag. A recycled row reads
 * that tag back instead of looking its views up again.
 */
package com.bravenia.cc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravenia.app.R;
import com.bravenia.cc.entity.Product;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BiddingHistoryAdapter extends BaseAdapter {  
	private Context context;
	/**
	 * Every element must be a Product, because getView casts each one.
	 */
	private List products;
	private BiddingHistoryViewHolder holder;
	 
	 public BiddingHistoryAdapter(Context context,List products) {  
		 this.products=products;
		 this.context = context;
     }  
     public int getCount() {  
         return products.size();  
     }  
     public Object getItem(int i) {  
         return products.get(i);  
     }  
     public long getItemId(int i) {  
         return i;  
     }  
     public View getView(int i, View view, ViewGroup viewgroup) {
    	 holder = new BiddingHistoryViewHolder(this);
    	 if (view==null) {
    		 view = View.inflate(context, R.layout.item_bidding, null);
    		 holder.time = (TextView) view.findViewById(R.id.history_time);
    		 holder.points=(TextView) view.findViewById(R.id.history_point);
    		 view .setTag(holder);
		}else {
			holder = (BiddingHistoryViewHolder) view.getTag();
		}
    	// 叠加一层格式控制
 		long str_endtime = Long.parseLong(((Product) products.get(i)).getBuytime());
 		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd      HH:mm", Locale.getDefault());
         // Date takes milliseconds, so seconds are multiplied by 1000: "1400000000" becomes
         // 1400000000000 ms, printed in the default time zone.
         String endtime = sdf.format(new Date(str_endtime * 1000L));
     	holder.time.setText(endtime);
		holder.points.setText(new StringBuilder().append(((Product) products.get(i)).getBuyprice()).append("积分").toString());
		// View.inflate with a null parent leaves the row without list params, so each bind gives
		// it full width and content height.
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(layoutParams);
         return view;
     }  

}

/*
 * Lists a fixed array of product parameter strings, one TextView row each. getCount and getItem
 * read the array directly and item ids are the positions, while getView inflates item_pro_params
 * only for new rows and stores a ProParamsViewHolder in the view tag, so recycled rows reuse the
 * views already looked up.
 */
package com.bravenia.cc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravenia.app.R;

public class ProParamsAdapter extends BaseAdapter {
	
	private Context context ;
	private String[] params ;
	private ProParamsViewHolder holder ;

	
	/*
	 * 商品参数适配器
	 */
	public ProParamsAdapter(Context context,String[] params)
	{
		this.context=context;
		this.params=params;
	}
	
	@Override
	public int getCount() {
		System.out.println(params.length);
		return params.length;
	}

	@Override
	public Object getItem(int position) {
		return params[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh holder is made on every call, but a recycled view replaces it with the one in
		// its tag; only newly inflated rows keep it.
		holder= new ProParamsViewHolder(this);
		if(convertView == null)
		{
			convertView=View.inflate(context, R.layout.item_pro_params, null);
			
		    holder.paramLayout = (LinearLayout) convertView.findViewById(R.id.pro_liner);
		    holder.paramText = (TextView) convertView.findViewById(R.id.pro_params);
		    convertView.setTag(holder);
		}else{
			holder=(ProParamsViewHolder) convertView.getTag();
			}
		
		holder.paramText.setText(params[position]);
		
		return convertView;
	}

}

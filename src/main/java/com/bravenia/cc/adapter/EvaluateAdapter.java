/*
 * Binds review entries, read as Product objects, to rows with a user name, the review text, a star
 * rating and the creation time. Row views are looked up once when inflated and kept in an
 * EvaluateHolder tag for recycled rows.
 */
package com.bravenia.cc.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bravenia.app.R;
import com.bravenia.cc.entity.Product;

import java.util.List;

public class EvaluateAdapter extends BaseAdapter
{

	private EvaluateHolder holder;
	private Context context;
	private List evaluates;
	
	public EvaluateAdapter(Context context, List evaluates) {
		this.evaluates = evaluates;
		this.context = context;
	}

	@Override
	public int getCount()
	{
		return evaluates.size();
	}

	@Override
	public Object getItem(int position)
	{
		// No item object is returned for any position, and every row id is 0.
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	@SuppressLint("SimpleDateFormat") 
	public View getView(int position, View convertView, ViewGroup parent)
	{
		holder = new EvaluateHolder(this);

		if (convertView == null)
		{
			convertView = View.inflate(context, R.layout.item_evaluatelist, null);
			
			holder.userNameView = (TextView)convertView.findViewById(R.id.remarkusername);
			holder.contentView = (TextView)convertView.findViewById(R.id.remark);
			holder.ratingBar = (RatingBar)convertView.findViewById(R.id.ratingBar);
			holder.timeView = (TextView)convertView.findViewById(R.id.remarktime);


			convertView.setTag(holder);

		} else
		{
			holder = (EvaluateHolder)convertView.getTag();
		}
		
		holder.userNameView.setText(((Product)evaluates.get(position)).getMemeberName());
		holder.contentView.setText(((Product)evaluates.get(position)).getContentText());
		// The star count arrives as text and must parse as a double, e.g. "4.5" sets a rating of
		// 4.5; a null or non-numeric value throws out of getView.
		double starNumber = Double.parseDouble(((Product)evaluates.get(position)).getStarNumber());
		holder.ratingBar.setRating((float) starNumber);
		// The creation time is shown as the raw text from the entry.
		holder.timeView.setText(((Product)evaluates.get(position)).getCreateTime());
	
		return convertView;
	}
}

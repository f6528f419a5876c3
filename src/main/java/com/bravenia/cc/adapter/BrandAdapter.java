/*
 * Backs a list of brand rows, where each MainBrand shows a title and an icon loaded through
 * ImageFetcher. getView reuses BrandViewHolder instances stored as row tags. On every bind it
 * resizes the icon, the arrow and the row itself with values from DisplayUtil.scaleForWidth and
 * the application's screen width. The constructor casts the application context to DHApplication,
 * so any other application class throws ClassCastException there.
 */
package com.bravenia.cc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.entity.MainBrand;
import com.bravenia.cc.imageservice.ImageFetcher;

import java.util.List;

public class BrandAdapter extends BaseAdapter {
	private Context context;
	private DHApplication app;
	/**
	 * Every element must be a MainBrand, because getView casts each one.
	 */
	private List brands;
	
	private ImageFetcher imageFetcher;
			
	public BrandAdapter(Context context,List brands){
		this.brands=brands;
		this.context=context;
		
		// One ImageFetcher per adapter serves the icons of all rows.
		imageFetcher = new ImageFetcher(context);
		
		app =(DHApplication) context.getApplicationContext();
	}

	@Override
	public int getCount() {
		return brands.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BrandViewHolder brandViewHolder;
		// A holder is created only for a freshly inflated row; recycled rows take theirs from the
		// tag, so the three findViewById lookups run once per row view.
		if (convertView==null) {
			brandViewHolder = new BrandViewHolder(this);
			convertView = View.inflate(context, R.layout.item_brand, null);
			brandViewHolder.icon = (ImageView) convertView.findViewById(R.id.main_brandmall_imgs);
			brandViewHolder.title=(TextView) convertView.findViewById(R.id.main_brandmall_titles);
			brandViewHolder.arrow = (ImageView) convertView.findViewById(R.id.brandmall_goto);
			convertView.setTag(brandViewHolder);
		}else {
			brandViewHolder=(BrandViewHolder) convertView.getTag();
		}
		brandViewHolder.title.setText(((MainBrand)brands.get(position)).getTitle());
		imageFetcher.displayImage(((MainBrand)brands.get(position)).getIcon(), context, brandViewHolder.icon);

		//layout
		RelativeLayout.LayoutParams layoutParamsImage = (RelativeLayout.LayoutParams) brandViewHolder.icon.getLayoutParams();
		layoutParamsImage.width = DisplayUtil.scaleForWidth(app, 80);
		layoutParamsImage.height = DisplayUtil.scaleForWidth(app, 80);
		brandViewHolder.icon.setLayoutParams(layoutParamsImage);
		
		// The arrow gets scaleForWidth(app, 15) wide by scaleForWidth(app, 26) high.
		RelativeLayout.LayoutParams layoutParamsArrow = (RelativeLayout.LayoutParams) brandViewHolder.arrow.getLayoutParams();
		layoutParamsArrow.width = DisplayUtil.scaleForWidth(app, 15);
		layoutParamsArrow.height = DisplayUtil.scaleForWidth(app, 26);
		brandViewHolder.arrow.setLayoutParams(layoutParamsArrow);
		
		// The row spans the application's screen width and is scaleForWidth(app, 110) high; it is
		// set on each bind because the inflated view has no list params of its own.
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(app.getScreenWidth(), DisplayUtil.scaleForWidth(app, 110));
		convertView.setLayoutParams(layoutParams);
		return convertView;
	}

}

/*
 * Shows MainBrand entries as square grid cells with an icon and a title. getView inflates
 * item_main_local_gv only when no view is recycled and keeps its views in a BrandHolder tag. On
 * each call it then loads the icon through ImageFetcher, sets the title and sizes both the icon
 * and the cell.
 */
package com.bravenia.cc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.entity.MainBrand;
import com.bravenia.cc.imageservice.ImageFetcher;
import com.bravenia.cc.common.DisplayUtil;

import java.util.List;

/**
 * 品牌Adapter
 * 
 */
public class MainBrandAdapter extends BaseAdapter {

	private List brands;
	private BrandHolder holder;
	private ImageFetcher imageLoader;
	private DHApplication app;
	private Context context;

	public MainBrandAdapter(Context context, List brands) {
		this.context = context;
		this.brands = brands;
		this.imageLoader = new ImageFetcher(context);
		this.app = (DHApplication) context.getApplicationContext();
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
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new holder is made on each call, but it is replaced by the tagged holder whenever
		// convertView is reused.
		holder = new BrandHolder(this);
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_main_local_gv,
					null);
			holder.image = (ImageView) convertView
					.findViewById(R.id.main_item_img);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.main_item_text);
			convertView.setTag(holder);
		} else {
			holder = (BrandHolder) convertView.getTag();

		}

		imageLoader.displayImage(((MainBrand) brands.get(position)).getIcon(), context,
				holder.image);
		holder.titleText.setText(((MainBrand) brands.get(position)).getTitle());
		// This is a chained assignment: the value from scaleForWidth(app, 100) is written to
		// height and then the same value to width, which gives a square icon.
		holder.image.getLayoutParams().height = holder.image.getLayoutParams().width = DisplayUtil
				.scaleForWidth(app, 100);
		// Each cell is a square a quarter of the screen width wide, using integer division: a
		// width of 1080 gives 270 by 270, and 1081 also gives 270.
		convertView.setLayoutParams(new AbsListView.LayoutParams(app
				.getScreenWidth() / 4, app.getScreenWidth() / 4));

		return convertView;
	}

}

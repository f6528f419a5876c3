/*
 * Binds MainLocal entries into grid cells that show an image, the entry's name as the title and
 * its number as the subtitle. getView inflates item_main_brand_gv only when no view is recycled
 * and caches the three views in a BrandGridHolder tag. Every call then loads the image through
 * ImageFetcher, sets both texts, and sizes the image, the cell and its padding.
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
import com.bravenia.cc.entity.MainLocal;
import com.bravenia.cc.imageservice.ImageFetcher;
import com.bravenia.cc.common.DisplayUtil;

import java.util.List;

/**
 * 品牌 GridAdapter
 */
public class MainBrandGridAdapter extends BaseAdapter {

	private List locals;
	private BrandGridHolder holder;
	private ImageFetcher imageLoader;
	private DHApplication app;
	private Context context;

	public MainBrandGridAdapter(Context context, List locals) {
		this.context = context;
		this.locals = locals;
		this.imageLoader = new ImageFetcher(context);
		this.app = (DHApplication) context.getApplicationContext();
	}

	@Override
	public int getCount() {
		return locals.size();
	}

	@Override
	public Object getItem(int arg0) {
		// This returns the entry itself and throws IndexOutOfBoundsException for an index outside
		// the list.
		return locals.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		holder = new BrandGridHolder(this);
		if (convertView == null) {
			convertView = View
					.inflate(context, R.layout.item_main_brand_gv, null);
			holder.image = (ImageView) convertView
					.findViewById(R.id.main_brand_imgsds);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.main_brand_title);
			holder.subtitleText = (TextView) convertView
					.findViewById(R.id.main_brand_subtitle);
			convertView.setTag(holder);
		} else {
			holder = (BrandGridHolder) convertView.getTag();

		}

		imageLoader.displayImage(((MainLocal) locals.get(position)).getSrc(), context,
				holder.image);
		holder.titleText.setText(((MainLocal) locals.get(position)).getName());
		holder.subtitleText
				.setText(((MainLocal) locals.get(position)).getNumber());
		holder.image.getLayoutParams().height = holder.image.getLayoutParams().width = DisplayUtil
				.scaleForWidth(app, 140);
		// The cell width is half the screen width using integer division, so 1080 gives 540, and
		// the height comes from scaleForWidth(app, 145).
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(app
				.getScreenWidth() / 2, DisplayUtil.scaleForWidth(app, 145));
		// Padding (left, top, right, bottom, in pixels) alternates by index parity: position 4
		// gets 20,5,10,10 and position 5 gets 2,5,20,10. It is set on every bind, so a recycled
		// cell takes the padding of its new position.
		if (position % 2 == 0) {
			convertView.setPadding(20, 5, 10, 10);
		} else {
			convertView.setPadding(2, 5, 20, 10);
		}
		convertView.setLayoutParams(layoutParams);

		return convertView;
	}

}

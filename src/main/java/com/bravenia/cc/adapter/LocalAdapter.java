/*
 * Renders MainLocal entries as list rows with an image, a name and a number. getView inflates
 * item_local only when no view is recycled and caches its three child views in a LocalHolder
 * stored as the view tag. Every call then loads the entry's image through ImageFetcher, sets both
 * texts and resizes the image and the row.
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
import com.bravenia.cc.entity.MainLocal;
import com.bravenia.cc.imageservice.ImageFetcher;
import com.bravenia.cc.common.DisplayUtil;

import java.util.List;

/**
 * adapter 本地列表Adapter
 * 
 */
public class LocalAdapter extends BaseAdapter {

	/**
	 * This is a raw list and each element is cast to MainLocal in getView, so an element of any
	 * other type throws ClassCastException when its row is bound.
	 */
	private List locals;
	private Context context;
	private ImageFetcher imageLoader;
	private DHApplication app;

	public LocalAdapter(Context context, List locals) {
		this.locals = locals;
		this.context = context;
		this.imageLoader = new ImageFetcher(context);
		this.app = (DHApplication) context.getApplicationContext();
	}

	@Override
	public int getCount() {
		return locals.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the index itself, not the entry at that index.
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LocalHolder holder;
		if (convertView == null) {
			holder = new LocalHolder(this);
			convertView = View.inflate(context, R.layout.item_local, null);
			holder.image = (ImageView) convertView.findViewById(R.id.local_img);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.local_name);
			holder.numberText = (TextView) convertView
					.findViewById(R.id.local_number);

			convertView.setTag(holder);
		} else {
			holder = (LocalHolder) convertView.getTag();

		}

		imageLoader.displayImage(((MainLocal) locals.get(position)).getSrc(), context,
				holder.image);
		holder.nameText
				.setText(((MainLocal) locals.get(position)).getName());
		holder.numberText.setText(((MainLocal) locals.get(position))
				.getNumber());

		RelativeLayout.LayoutParams localLp = (RelativeLayout.LayoutParams) holder.image
				.getLayoutParams();
		// The image is made square: the value returned by DisplayUtil.scaleForWidth for 60 goes to
		// both height and width before the params are set back on the view.
		localLp.height = localLp.width = DisplayUtil.scaleForWidth(app, 60);
		holder.image.setLayoutParams(localLp);

		// Each row gets the full screen width and a height from scaleForWidth(app, 90);
		// AbsListView.LayoutParams is the params type a list child needs.
		convertView.setLayoutParams(new AbsListView.LayoutParams(app
				.getScreenWidth(), DisplayUtil.scaleForWidth(app, 90)));

		return convertView;
	}

}

/*
 * Binds a list of Product objects to rows of item_bargainlist. getView inflates a row only when no
 * recycled view is passed and keeps the child views in a SnatchOtherViewHolder stored as the
 * view's tag. It then fills the icon, name, struck-through market price, cost, getApplynum count
 * and end date for the position, and reapplies scaled sizes on every bind.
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BargainListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Raw list whose elements getView casts to Product, so it must hold only Product objects.
	 */
	private List orders;
	private ViewItemClickListener listener;
	private DHApplication app;
	public BargainListAdapter(Context context, DHApplication app, List orders, ViewItemClickListener listener) {
		this.orders = orders;
		this.context = context;
		this.listener = listener;
		this.app = app;
	}

	/**
	 * This takes app from the context and leaves listener null.
	 */
	public BargainListAdapter(Context context, List orders) {
		this.orders = orders;
		this.context = context;
		this.app = (DHApplication) context.getApplicationContext();
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);

	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	private SnatchOtherViewHolder holder;
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		holder = new SnatchOtherViewHolder(this);
		// A null convertView means there is nothing to recycle, so the row is inflated and its
		// holder attached as tag. A recycled view already carries that holder.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_bargainlist, null);
			holder.image = (ImageView) convertView.findViewById(R.id.bargainimg);
			holder.title = (TextView) convertView.findViewById(R.id.bargaintitle);
			holder.memberPrice = (TextView) convertView.findViewById(R.id.bargain_mark);
			// The strike-through flag is added at inflation only and stays on the recycled view's
			// paint.
			holder.memberPrice.getPaint().setFlags(holder.memberPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中线;
			holder.currentOffer = (TextView) convertView.findViewById(R.id.bargain_Apply);
			holder.applyPoint = (TextView) convertView.findViewById(R.id.bargain_buynum);
			holder.time = (TextView) convertView.findViewById(R.id.bargain_time);
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.convertsngle_right_rl);
			convertView.setTag(holder);
		} else {
			holder = (SnatchOtherViewHolder) convertView.getTag();
		}
		// The product's icon path is appended to the application's image base URL.
		String url = app.getImageBaseUrl() + ((Product)orders.get(position)).getIcon();
		ImageLoader.getInstance(context).displayImage(url, holder.image);	
		holder.title.setText(((Product)orders.get(position)).getActName());
		holder.memberPrice.setText("￥" + ((Product)orders.get(position)).getMarketPrice());
		holder.currentOffer.setText(((Product)orders.get(position)).getCost());
		holder.applyPoint.setText(((Product)orders.get(position)).getApplynum()+"人");
		// endtime is a string of whole seconds, and Long.parseLong throws NumberFormatException
		// for non-digit text. Times 1000 gives milliseconds, so "86400" shows as 1970-1-2 in a UTC
		// default zone, unpadded by yyyy-M-d.
		long time = Long.parseLong(((Product)orders.get(position)).getEndtime());
		SimpleDateFormat sdf = new SimpleDateFormat ("yyyy-M-d", Locale.getDefault());
		String dateStr = sdf.format(new Date(time * 1000L));
		holder.time.setText(dateStr);
		// The icon is a square of 120 scaled units, with 20-unit left, top and bottom margins and
		// no right margin.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DisplayUtil.scaleForWidth(app, 120), DisplayUtil.scaleForWidth(app, 120));
		params.setMargins(DisplayUtil.scaleForWidth(app, 20), DisplayUtil.scaleForWidth(app, 20), 0, DisplayUtil.scaleForWidth(app, 20));
		holder.image.setLayoutParams(params);
		RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) holder.layout.getLayoutParams();
		holder.layout.setLayoutParams(layoutparams);
		holder.layout.setPadding(DisplayUtil.scaleForWidth(app, 20), DisplayUtil.scaleForWidth(app, 20), 0, 0);
		return convertView;
	}
}

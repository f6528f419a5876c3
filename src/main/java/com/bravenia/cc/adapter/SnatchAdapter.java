/*
 * Backs a list of snatch activity rows. Each Product shows an image from the app's image base URL
 * plus its icon path, the activity name, a struck-through member price, its cost, its current
 * price and an end time. getView inflates item_snatchlistadpter, caches its views in a
 * SnatchViewHolder kept as the view's tag, then binds data and sets the image size and padding
 * through DisplayUtil.scaleForWidth. The two-argument constructor takes the DHApplication from the
 * application context and leaves the listener null.
 */
package com.bravenia.cc.adapter;

import android.annotation.SuppressLint;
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

public class SnatchAdapter extends BaseAdapter{
	private ViewItemClickListener listener;
	private Context context;
	private List products;
	private SnatchViewHolder holder;
	private DHApplication app;
	public SnatchAdapter(Context context, DHApplication app, List products,
			ViewItemClickListener listener) {
		this.products = products;
		this.context = context;
		this.listener = listener;
		this.app=app;
	}
	/**
	 * The cast throws ClassCastException if the app's application class is not DHApplication.
	 */
	public SnatchAdapter(Context context,List products){
		this.products=products;
		this.context=context;
		this.app = (DHApplication) context.getApplicationContext();
	}
	public int getCount() {
		return products.size();
	}

	public Object getItem(int arg0) {
		return products.get(arg0);
	}

	public long getItemId(int arg0) {
		return 0;
	}
	/**
	 * The suppression covers the SimpleDateFormat built below without an explicit Locale, which
	 * therefore uses the default locale.
	 */
	@SuppressLint("SimpleDateFormat")
	public View getView(int i, View view, ViewGroup arg2) {
		holder = new SnatchViewHolder(this);
		if (view==null) {
			view =View.inflate(context, R.layout.item_snatchlistadpter, null);
			holder.image=(ImageView) view.findViewById(R.id.snatchadpterimg);
			holder.title=(TextView) view.findViewById(R.id.snatchadptertitle);
			holder.memberPrice=(TextView) view.findViewById(R.id.snatch_memberprice);
			// The strike-through is set only when the row is inflated, and it stays on the
			// TextView's paint across recycling.
			holder.memberPrice.getPaint().setFlags(holder.memberPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); 
			holder.currentOffer=(TextView) view.findViewById(R.id.current_offer);
			holder.applyPoint=(TextView) view.findViewById(R.id.apply_point);
			holder.time=(TextView) view.findViewById(R.id.snatchtime);
			holder.layout=(RelativeLayout) view.findViewById(R.id.convertsngle_right_rl);
			view .setTag(holder);
		}else {
			holder=(SnatchViewHolder) view.getTag();
		}
		String imageUrl=new StringBuilder().append(app.getImageBaseUrl()).append(((Product) products.get(i)).getIcon()).toString();
		 ImageLoader.getInstance(context).displayImage(imageUrl, holder.image);
		holder.title.setText(((Product) products.get(i)).getActName());
		// A null member price shows "￥0"; plain concatenation would otherwise print "￥null".
		if (((Product) products.get(i)).getMemberPrice() == null) {
			holder.memberPrice.setText("￥0");
		}else {
			holder.memberPrice.setText("￥"+((Product) products.get(i)).getMemberPrice());
		}
		holder.applyPoint.setText(((Product) products.get(i)).getCost());
		holder.currentOffer.setText(((Product) products.get(i)).getNowprice());
		// 叠加一层格式控制
		long str_endtime = Long.parseLong(((Product) products.get(i)).getEndtime());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
		String endtime = sdf.format(new Date(str_endtime * 1000L));
		holder.time.setText(endtime);
		
		// image
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DisplayUtil.scaleForWidth(app, 120), DisplayUtil.scaleForWidth(app, 120));
		params.setMargins(DisplayUtil.scaleForWidth(app, 20), DisplayUtil.scaleForWidth(app, 20), 0, DisplayUtil.scaleForWidth(app, 20));
		holder.image.setLayoutParams(params);
		
		
		//right_top& right_bottom 
		RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) holder.layout.getLayoutParams();
		holder.layout.setLayoutParams(layoutparams);
		holder.layout.setPadding(DisplayUtil.scaleForWidth(app, 20),
				DisplayUtil.scaleForWidth(app, 20), 0, 0);
		return view;
	}

}

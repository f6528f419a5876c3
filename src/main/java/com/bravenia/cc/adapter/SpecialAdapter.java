/*
 * Backs a list of special-offer rows. Each Product shows an image from the app's image base URL
 * plus its icon path, the activity name, a member price, a struck-through market price, a points
 * line, an end date and a cart button. The flag string chooses the points wording. Cart taps go
 * through SpecialItemClickListener to the ViewItemClickListener, which only the five-argument
 * constructor sets. getView caches row views in a SpecialViewHolder tag and sizes the image and
 * the right block through DisplayUtil.scaleForWidth.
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

public class SpecialAdapter extends BaseAdapter {
	/**
	 * This field is package-private so SpecialItemClickListener can read it. It stays null under
	 * the four-argument constructor, and the click listener checks for that.
	 */
	ViewItemClickListener listener;
	private Context context;
	private List products;
	private SpecialViewHolder holder;
	private String flag;
	private DHApplication app;
	private int mode;

	public SpecialAdapter(Context context,DHApplication app, List products,
			String flag,ViewItemClickListener listener) {
		this.products = products;
		this.context = context;
		this.listener = listener;
		this.flag = flag;
		this.app=app;
	}
	
	/**
	 * The int i becomes the flag string, so passing 1 gives "1" and the 可抵 wording. The
	 * DHApplication is obtained by casting the application context.
	 */
	public SpecialAdapter(Context context, List products,int i, int mode) {
		super();
		this.context = context;
		this.products = products;
		this.mode = mode;
		this.flag = String.valueOf(i);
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

	public View getView(int i, View view, ViewGroup arg2) {
		holder = new SpecialViewHolder(this);
		if (view==null) {
			view =View.inflate(context, R.layout.item_speciallist, null);
			holder.image=(ImageView) view.findViewById(R.id.specialimg);
			holder.title=(TextView) view.findViewById(R.id.specialtitle);
			holder.memberPrice=(TextView) view.findViewById(R.id.specialprice);
			holder.marketPrice=(TextView) view.findViewById(R.id.marketprice);
			holder.marketPrice.getPaint().setFlags(holder.marketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			holder.points=(TextView) view.findViewById(R.id.specialLow_points);
			holder.time=(TextView) view.findViewById(R.id.specialtime);
			holder.cartButton = (ImageView) view.findViewById(R.id.image_cart);
			holder.layout=(RelativeLayout) view.findViewById(R.id.convertsngle_right_rl);
			view .setTag(holder);
		}else {
			holder=(SpecialViewHolder) view.getTag();
		}
		String imageUrl=new StringBuilder().append(app.getImageBaseUrl()).append(((Product) products.get(i)).getIcon()).toString();
		 ImageLoader.getInstance(context).displayImage(imageUrl, holder.image);
		holder.title.setText(((Product) products.get(i)).getActName());
		holder.memberPrice.setText("￥"+((Product) products.get(i)).getMemberPrice());
		holder.marketPrice.setText("￥"+((Product) products.get(i)).getMarketPrice());
		// Flag "1" shows 可抵 and any other value shows 赠送, both with getBuyEp. A null flag, which
		// the five-argument constructor allows, throws NullPointerException here.
		if (flag.equals("1")) {
			holder.points.setText("可抵"+((Product) products.get(i)).getBuyEp()+"积分");
		}else {
			holder.points.setText("赠送"+((Product) products.get(i)).getBuyEp()+"积分");
		}
		// 叠加一层格式控制
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年M月d日");
		long str_endtime = Long.parseLong(((Product) products.get(i)).getEndtime());
		String endtime = sdf.format(new Date(str_endtime * 1000L));
		holder.time.setText(endtime);
		// A new listener per bind captures the current position i, so a recycled cart button
		// reports the row it now shows.
		holder.cartButton.setOnClickListener(new SpecialItemClickListener(this, i));
		
		
		// image
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DisplayUtil.scaleForWidth(app, 120), DisplayUtil.scaleForWidth(app, 120));
		params.setMargins(DisplayUtil.scaleForWidth(app, 20), DisplayUtil.scaleForWidth(app, 20), 0, DisplayUtil.scaleForWidth(app, 20));
		holder.image.setLayoutParams(params);
		
		
		//right_top& right_bottom 
		RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) holder.layout.getLayoutParams();
		// The right block gets margins rather than padding here: scaleForWidth(app, 20) on the
		// left, top and bottom, kept alongside its XML rules.
		layoutparams.setMargins(DisplayUtil.scaleForWidth(app, 20),
				DisplayUtil.scaleForWidth(app, 20), 0, DisplayUtil.scaleForWidth(app, 20));
		holder.layout.setLayoutParams(layoutparams);

		return view;
	}

}

/*
 * Backs a list of brand products. Each Product row shows an image from the app's image base URL
 * plus its icon path, the name, two prices, a points line and a cart button. getView keeps the
 * row's views in a BrandProductViewHolder stored as the view tag, binds the data, then sets sizes
 * and margins through DisplayUtil.scaleForWidth. A tap on the cart button goes to a
 * BrandProductClickListener, which hands the row position to the ViewItemClickListener given to
 * the constructor.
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

import java.util.List;

public class BrandProductAdapter extends BaseAdapter{
	 /**
	  * This field is package-private so BrandProductClickListener can reach it. It is called
	  * without a null check, so it must be non-null whenever a cart button can be tapped.
	  */
	 ViewItemClickListener listener;
	private Context context;
	/**
	 * Every element must be a Product, because getView casts each one.
	 */
	private List products;
	private BrandProductViewHolder holder;
	private DHApplication app;

	public BrandProductAdapter(Context context,DHApplication app, List products,
			ViewItemClickListener listener) {
		this.products = products;
		this.context = context;
		this.listener = listener;
		this.app=app;
	}

	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup arg2) {
		holder = new BrandProductViewHolder(this);
		if (view==null) {
			view =View.inflate(context, R.layout.item_brandproductlist, null);
			holder.image=(ImageView) view.findViewById(R.id.brandlistimg);
			holder.title=(TextView) view.findViewById(R.id.brandlisttitle);
			holder.marketPrice=(TextView) view.findViewById(R.id.brandlistmarkprice);
			holder.memberPrice=(TextView) view.findViewById(R.id.brandlistmemberprice);
			holder.cartButton = (ImageView) view.findViewById(R.id.image_cart);
			holder.points=(TextView) view.findViewById(R.id.prolist_ep1);
			holder.listLayout=(RelativeLayout) view.findViewById(R.id.brandlistliner);
			holder.bottomLayout=(RelativeLayout) view.findViewById(R.id.right_bottom_rl);
			view .setTag(holder);
		}else {
			holder=(BrandProductViewHolder) view.getTag();
		}
		// The URL is plain concatenation: base "B/" plus icon "a.jpg" gives "B/a.jpg". No
		// separator is added, so one of the two parts must carry the slash.
		String imageUrl=new StringBuilder().append(app.getImageBaseUrl()).append(((Product) products.get(i)).getIcon()).toString();
		 ImageLoader.getInstance(context).displayImage(imageUrl, holder.image);
		holder.title.setText(((Product) products.get(i)).getName());
		holder.marketPrice.setText("￥"+((Product) products.get(i)).getMemberPrice());
		holder.memberPrice.setText("￥"+((Product) products.get(i)).getMarketPrice());
		// The strike-through flag is ORed into the paint, so setting it again on a recycled row
		// leaves it set once.
		holder.memberPrice.getPaint().setFlags(holder.memberPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		// Shop type "1" shows a 可抵 line with getBuyEp, and any other type shows a 赠送 line with
		// getGiftEp. A null shop type throws NullPointerException here.
		if (((Product) products.get(i)).getShopType().equals("1")) {
			holder.points.setText("可抵"+((Product) products.get(i)).getBuyEp()+"积分");
		}else {
			holder.points.setText("赠送"+((Product) products.get(i)).getGiftEp()+"积分");
		}
		// A new listener per bind captures this bind's position, so a recycled button reports the
		// row it now shows.
		holder.cartButton.setOnClickListener(new BrandProductClickListener(this, i));
		
		
		// image
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DisplayUtil.scaleForWidth(app, 120), DisplayUtil.scaleForWidth(app, 120));
		params.setMargins(DisplayUtil.scaleForWidth(app, 20), DisplayUtil.scaleForWidth(app, 20), 0, DisplayUtil.scaleForWidth(app, 20));
		holder.image.setLayoutParams(params);
		
		
		//right_top& right_bottom 
		RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) holder.listLayout.getLayoutParams();
		holder.listLayout.setLayoutParams(layoutparams);
		holder.listLayout.setPadding(DisplayUtil.scaleForWidth(app, 20),
				DisplayUtil.scaleForWidth(app, 20), 0, DisplayUtil.scaleForWidth(app, 20));
		

		// Editing the inflated params in place keeps their XML rules; only the top margin changes,
		// to scaleForWidth(app, 35).
		RelativeLayout.LayoutParams bottomLayoutParams = (RelativeLayout.LayoutParams) holder.bottomLayout.getLayoutParams();
		bottomLayoutParams.topMargin=DisplayUtil.scaleForWidth(app, 35);
		holder.bottomLayout.setLayoutParams(bottomLayoutParams);
		
		// The cart button becomes 55 by 50 with a right margin of 25, all passed through
		// scaleForWidth.
		RelativeLayout.LayoutParams cartLayoutParams = (RelativeLayout.LayoutParams) holder.cartButton.getLayoutParams();
		cartLayoutParams.width=DisplayUtil.scaleForWidth(app, 55);
		cartLayoutParams.height=DisplayUtil.scaleForWidth(app, 50);
		cartLayoutParams.rightMargin=DisplayUtil.scaleForWidth(app, 25);
		holder.cartButton.setLayoutParams(cartLayoutParams);
		return view;
	}

}

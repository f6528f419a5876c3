/*
 * List adapter that shows one row per OrderProducts element of the given list: image, name,
 * attributes, member price and count. Each row is inflated once, and its views are cached in an
 * OrderProductViewHolder stored as the view tag, so recycled rows skip the findViewById lookups.
 * getItem and getItemId return null and 0, so callers reach row data only through the list they
 * passed in.
 */
package com.bravenia.cc.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.entity.OrderProducts;
import com.bravenia.cc.imageservice.ImageFetcher;

import java.text.DecimalFormat;
import java.util.List;

@SuppressWarnings("rawtypes")
public class OrderProductAdapter extends BaseAdapter {
	
	private Context context;
	private List products;
	private ImageFetcher imageLoader;
	private OrderProductViewHolder holder;
	private DHApplication app;

	public OrderProductAdapter(Context context, List products) {
		this.context = context;
		this.products = products;
		app = (DHApplication) context.getApplicationContext();
		imageLoader = new ImageFetcher(context);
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
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh holder is built on every call, but for a recycled row it is replaced by the one
		// stored in the tag.
		holder = new OrderProductViewHolder(this);
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_shoporderprice,
					null);
			holder.image = (ImageView) convertView.findViewById(R.id.orderImg);
			holder.name = (TextView) convertView
					.findViewById(R.id.productName);
			holder.attr = (TextView) convertView.findViewById(R.id.productAttr);
			holder.member = (TextView) convertView
					.findViewById(R.id.productMember);
			holder.num = (TextView) convertView.findViewById(R.id.productNum);
			convertView.setTag(holder);
		} else {
			holder = (OrderProductViewHolder) convertView.getTag();
		}
		imageLoader.displayImage(
				((OrderProducts) products.get(position)).getProImg(), context,holder.image);

		Log.d("-*-*-*-*-*-*-wewewe**-*-", ((OrderProducts) products.get(position))
				.getProName());
		holder.name.setText(((OrderProducts) products.get(position))
				.getProName());
		// The price string is parsed as a double and formatted with at least one integer digit and
		// two decimals, e.g. "12.5" shows 12.50; a non-numeric price throws.
		String memberPrice=new DecimalFormat("##0.00").format(Double.valueOf(((OrderProducts) products.get(position))
				.getProPrice()));
		holder.member.setText("会员价：￥" + memberPrice);
		
		holder.attr.setText(((OrderProducts) products.get(position))
				.getProduct_prop());
		holder.num.setText("数量：" + ((OrderProducts) products.get(position))
				.getProCounts());
		// Both sides get the same value from DisplayUtil.scaleForWidth(app, 150), so the image
		// stays square.
		holder.image.getLayoutParams().width=DisplayUtil.scaleForWidth(app, 150);
		holder.image.getLayoutParams().height=DisplayUtil.scaleForWidth(app, 150);
		
		return convertView;
	}

}

/*
 * Binds snatch products to rows styled by the type string fixed at construction. getView reuses or
 * inflates a row, caches its widgets in a ProductViewHolder, and loads the icon through
 * ImageFetcher. For each type it fills the two label and value pairs, the button and the bottom
 * date text: "1" shows bids and leads back to the product, "2" shows the user's bid and submits an
 * order, and "3" shows a failed attempt. The fields are package-private for the listeners and for
 * SnatchResultHandler, which writes product.
 */
package com.bravenia.cc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.entity.Product;
import com.bravenia.cc.imageservice.ImageFetcher;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SnatchListAdapter extends BaseAdapter {
	Context context;
	List<Product> products;
	private ProductViewHolder holder;
	private ImageFetcher imageLoader;
	private String type;
	/**
	 * Passed by SnatchRequestClickListener as the request's application argument and used by
	 * DisplayUtil for width scaling.
	 */
	DHApplication app;
	Handler resultHandler;
	/**
	 * Holds the order product most recently built by a SnatchResultHandler; getView never reads
	 * it.
	 */
	Product product;

	public SnatchListAdapter(Context context, List<Product> listproducts, String type) {
		this.products = listproducts;
		this.context = context;
		imageLoader = new ImageFetcher(context);
		this.type = type;
		this.app = (DHApplication) context.getApplicationContext();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		holder = new ProductViewHolder(this);
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_mysnatchlistadpter,
					null);
			holder.productImage = (ImageView) convertView
					.findViewById(R.id.snatchImg);
			holder.productName = (TextView) convertView
					.findViewById(R.id.snatch_title);

			holder.productMember = (TextView) convertView
					.findViewById(R.id.snatch_nummen);
			holder.productNum = (TextView) convertView
					.findViewById(R.id.snatch_price);
			holder.productAttr = (TextView) convertView
					.findViewById(R.id.snatch_men);
			holder.productPrice = (TextView) convertView
					.findViewById(R.id.snatch_chujia);


			holder.productTotal = (TextView) convertView
					.findViewById(R.id.act_time);

			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.actbottom);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.snatch_time_bottom);

			holder.button = (Button) convertView
					.findViewById(R.id.snatch_BotmBtn);
			
			convertView.setTag(holder);
		} else {
			holder = (ProductViewHolder) convertView.getTag();
		}
		// Unlike in FreeListAdapter, the icon path goes to ImageFetcher as stored, with no base
		// URL prefixed.
		this.imageLoader.displayImage(products.get(position).getIcon(), context,
				holder.productImage);
		holder.productName.setText(products.get(position).getName());
		android.view.ViewGroup.LayoutParams params = holder.button
				.getLayoutParams();
		int width = DisplayUtil.scaleForWidth(app, 163);
		params.width = width;
		Log.d("+Type+", type + "+-+");
		String startTime;
		// Each type branch resets both label texts and the button's colour, text and background,
		// because recycled rows carry the previous row's values.
		if (type.equals("1")) {
			holder.productAttr.setText("最新出价：");
			holder.productPrice.setText("我的出价：");
			// Only the first character of the person name is kept, followed by "**": a now price
			// of 120 and a person of "abc" show as "120(a**)". An empty name throws
			// StringIndexOutOfBoundsException.
			String n = products.get(position).getPerson().substring(0, 1);
			Log.d("--", n + "*-**");
			holder.productMember.setText(products.get(position).getNowprice()
					+"(" + n
							+ "**" + ")");
			holder.productNum.setText(products.get(position).getPrices() + "EP");
			holder.button.setTextColor(Color.rgb(255, 255, 255));
			holder.button.setText(" 继续参与 ");
			holder.button.setBackgroundResource(R.drawable.check);

			holder.button
					.setOnClickListener(new SnatchProductClickListener(this, position));
			holder.titleText.setVisibility(View.VISIBLE);
			// End and start are epoch seconds with no "0" special case, so "0" formats as the
			// epoch date. A value of 86400 becomes 86400000 ms.
			long p = Long.parseLong(products.get(position).getEndtime());
			SimpleDateFormat formater = new SimpleDateFormat("yyyy.M.dd");
			String endTime = formater.format(new Date(p * 1000));

			long s = Long.parseLong(products.get(position).getStarttime());
			SimpleDateFormat formaters = new SimpleDateFormat("yyyy.M.dd");
			startTime = formaters.format(new Date(s * 1000));
			holder.titleText.setText("活动有效期：" + startTime + "-" + endTime);
		} else if (type.equals("2")) {
			holder.productAttr.setText("我的出价：");
			holder.productPrice.setText("出价时间：");
			holder.productMember.setText(products.get(position).getPrices()+ "EP");
			// The user's bid time uses dashes instead of dots and is shown in the value field, so
			// the bottom text is hidden.
			long end = Long.parseLong(products.get(position).getMytime());
			SimpleDateFormat format = new SimpleDateFormat("yyyy-M-dd");
			startTime = format.format(new Date(end * 1000));
			holder.productNum.setText(startTime);
			holder.button.setTextColor(Color.rgb(210, 30, 34));
			holder.button.setText(" 提交订单 ");
			holder.button.setBackgroundResource(R.drawable.button_login);

			holder.titleText.setVisibility(View.GONE);
			// The submit button gets a new request listener on each bind, and that listener sends
			// "1/" followed by the product id.
			holder.button.setOnClickListener(new SnatchRequestClickListener(this, position));
		} else if (type.equals("3")) {
			holder.productAttr.setText("最新出价：");
			holder.productPrice.setText("我的出价：");
			holder.productMember.setText(products.get(position).getNowprice()+ "("
					+ products.get(position).getPerson() + ")");
			holder.productNum.setText(products.get(position).getPrices()+ "EP");
			holder.button.setTextColor(Color.rgb(61, 65, 69));
			holder.button.setText(" 参与失败 ");
			holder.button.setBackgroundResource(R.drawable.close);
			holder.titleText.setVisibility(View.VISIBLE);
			// Failed rows show only the user's bid time after the validity label, with no end
			// date.
			long e = Long.parseLong(products.get(position).getMytime());
			SimpleDateFormat fm = new SimpleDateFormat("yyyy.M.dd");
			startTime = fm.format(new Date(e * 1000));
			holder.titleText.setText("活动有效期：" + startTime);
		}

		// Each call replaces the adapter's resultHandler with one bound to the row just rendered.
		resultHandler = new SnatchResultHandler(this, position);
		return convertView;
	}

}

package com.bravenia.cc.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.entity.Product;
import com.bravenia.cc.ui.DhListView_HsDelete;

import java.util.List;

/**
 * 店铺收藏,listView的适配器: each row slides open to show its delete area.
 */
public class CollectShopAdapter extends BaseAdapter {

	Context context;
	List products;
	DhListView_HsDelete listView;
	DHApplication app;
	Handler handler;

	public CollectShopAdapter(Context context, DhListView_HsDelete listView, List products) {
		this.context = context;
		this.listView = listView;
		this.products = products;
		this.app = (DHApplication) context.getApplicationContext();
		this.handler = new ResultHandler(this);
	}

	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ScrollItemHolder holder = new ScrollItemHolder(this);
		convertView = View.inflate(context, R.layout.collpro_lv_item, null);
		holder.scrollView = (HorizontalScrollView) convertView.findViewById(R.id.collpro_hs);
		holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.collpro_ll_item);
		holder.rightLayout = (RelativeLayout) convertView.findViewById(R.id.collpro_rl_item);
		holder.icon = (ImageView) convertView.findViewById(R.id.collpro_iv_icon);
		holder.nameView = (TextView) convertView.findViewById(R.id.collpro_tv_item_name);
		holder.marketPriceView = (TextView) convertView.findViewById(R.id.collpro_tv_item_price);
		holder.memberPriceView = (TextView) convertView.findViewById(R.id.collpro_tv_item_sales);

		// 删除按钮
		holder.contentLayout.setOnClickListener(new RemoveProductListener(this, position));
		// 跳转按钮
		holder.rightLayout.setOnClickListener(new ShopClickListener(this, position));
		holder.scrollView.setOnTouchListener(new ScrollTouchListener(this, position));

		Product shop = (Product) products.get(position);
		ImageLoader.getInstance().displayImage(app.getImageBaseUrl() + shop.getIcon(), holder.icon);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.icon.getLayoutParams();
		params.width = DisplayUtil.scaleForWidth(app, 130);
		params.height = DisplayUtil.scaleForWidth(app, 130);
		params.rightMargin = DisplayUtil.scaleForWidth(app, 20);
		holder.icon.setLayoutParams(params);
		holder.nameView.getLayoutParams().width = DisplayUtil.scaleForWidth(app, 400);
		holder.nameView.setText(shop.getName());
		holder.marketPriceView.setText(shop.getAddress());
		holder.memberPriceView.setText(shop.getTelPhone());

		holder.contentLayout.setLayoutParams(new LinearLayout.LayoutParams(app.getScreenWidth() / 4, LayoutParams.MATCH_PARENT));
		holder.rightLayout.setLayoutParams(new LinearLayout.LayoutParams(app.getScreenWidth(), LayoutParams.WRAP_CONTENT));
		convertView.setLayoutParams(new AbsListView.LayoutParams(app.getScreenWidth(), DisplayUtil.scaleForWidth(app, 170)));
		convertView.setPadding(DisplayUtil.scaleForWidth(app, 20), DisplayUtil.scaleForWidth(app, 20), DisplayUtil.scaleForWidth(app, 35), DisplayUtil.scaleForWidth(app, 30));
		return convertView;
	}
}

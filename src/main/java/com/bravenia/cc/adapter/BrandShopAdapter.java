/*
 * Binds a list of BrandShoplist items into cells showing an image, a title, a member price with
 * two decimals, and a point line whose wording depends on pointType. getView reuses a recycled
 * cell through the BrandShopHolder kept in its tag. It then sizes the image, the title and the
 * cell through DisplayUtil.scaleForWidth, and pads even and odd positions with mirrored left and
 * right padding.
 */
package com.bravenia.cc.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.entity.BrandShoplist;
import com.bravenia.cc.imageloader.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 品牌商城列表适配器
 */
public class BrandShopAdapter extends BaseAdapter {
	private DHApplication app;
	private Context context;
	/**
	 * Entries are cast to BrandShoplist on every access, so an entry of any other type throws
	 * ClassCastException in getView.
	 */
	private List list;
	private BrandShopHolder holder;
	/**
	 * The value "1" selects the "可抵" wording and any other value selects "赠送"; a null value throws
	 * in getView.
	 */
	private String pointType;
	
	public BrandShopAdapter(Context context, List list,DHApplication app,String pointType){
		this.list=list;
		this.context=context;
		this.app=app;
		this.pointType=pointType;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The new holder is only kept when a cell is inflated; for a recycled cell it is replaced
		// by the tagged one.
		holder = new BrandShopHolder();
		if (convertView == null) {
			convertView=View.inflate(context, R.layout.activity_brandshopitem,	null);
			holder.icon=(ImageView)convertView.findViewById(R.id.brandshopImage);
			holder.title=(TextView)convertView.findViewById(R.id.brandshopTv);
			holder.integral=(TextView)convertView.findViewById(R.id.brandshopIntegral);
			holder.point=(TextView)convertView.findViewById(R.id.diXian_jiFe);
			convertView.setTag(holder);
		} else {
			holder = (BrandShopHolder) convertView.getTag();
		}
		
		//商品图标
		String imageUrl=app.getImageBaseUrl()+((BrandShoplist)list.get(position)).getIcon();
		ImageLoader.getInstance(context).displayImage(imageUrl, holder.icon);
		// The chained assignment gives width and height the same scaled value, so the image is
		// square.
		holder.icon.getLayoutParams().width=holder.icon.getLayoutParams().height=DisplayUtil.scaleForWidth(app, 285);

		//商品标题
		holder.title.setText(((BrandShoplist)list.get(position)).getTitle());
		holder.title.getLayoutParams().width=DisplayUtil.scaleForWidth(app, 290);
		
		//商品人民币费用
		DecimalFormat d=new DecimalFormat("##0.00");
		
		// parseDouble throws on an empty or non-numeric memberPrice. For "12.5" the pattern
		// "##0.00" gives "12.50", and for ".5" it gives "0.50".
		double  price=Double.parseDouble(((BrandShoplist)list.get(position)).getMemberPrice());
		
		holder.integral.setText("￥"+d.format(price));
		
		//商品积分
		if(pointType.equals("1")){
			//可抵
			holder.point.setText(Html.fromHtml("可抵<font color='#e50110' >"+((BrandShoplist)list.get(position)).getPoint()+"</font>积分"));
		}else{
			//赠送
			holder.point.setText(Html.fromHtml("赠送<font color='#e50110' >"+((BrandShoplist)list.get(position)).getPoint()+"</font>积分"));
		}
		
		
		// The cell size is set again on every bind, so a recycled cell never keeps an older size.
		convertView.setLayoutParams(new AbsListView.LayoutParams(DisplayUtil.scaleForWidth(app, 320), DisplayUtil.scaleForWidth(app, 400)));
		
		//设置格间距
		if(position%2==0){
			// Even positions get 20 on the left and 10 on the right, odd positions the reverse;
			// both are scaled and share 10 on top and 8 at the bottom.
			convertView.setPadding(DisplayUtil.scaleForWidth(app, 20),DisplayUtil.scaleForWidth(app, 10), DisplayUtil.scaleForWidth(app, 10), DisplayUtil.scaleForWidth(app, 8));
		}else{
			convertView.setPadding(DisplayUtil.scaleForWidth(app, 10),DisplayUtil.scaleForWidth(app, 10), DisplayUtil.scaleForWidth(app, 20), DisplayUtil.scaleForWidth(app, 8));
		}
		
		
		return convertView;
	}

}

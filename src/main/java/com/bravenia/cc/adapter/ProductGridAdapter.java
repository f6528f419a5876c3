/*
 * Feeds a two-column product grid from a list of Product entities. Callers fill it with addAll,
 * optionally notifying the view, or empty it with clear. getView builds or reuses a
 * shop_index_grid_item row, sizes the image area and badge through DisplayUtil.scaleForWidth, sets
 * name and member price, loads the icon from the application's image base URL and picks a badge
 * drawable from the product's activity id.
 */
package com.bravenia.cc.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.entity.Product;
import com.bravenia.cc.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/*
	 * 商品默认适配器
	 */
public class ProductGridAdapter extends BaseAdapter {
	
	
	private DHApplication app ;
	/** The inflater used for layouts */
	private LayoutInflater inflater = null;
	
	
	
	/**
	 * Untyped list; getView casts each element to Product, so any other object added here fails
	 * when its row is shown.
	 */
	protected ArrayList items;
	
	private Product currentProduct;

	/** The context */
	protected Context context;
	
	
	
	
	
	/**
	 * Empties the list without notifying observers; call notifyDataSetChanged, or addAll with
	 * notifyChange true, afterwards so the grid redraws.
	 */
	public void clear() {
		// Remove all the items
		items.clear();
	}
	/**
	 * Appends to the current items rather than replacing them; passing false lets several adds
	 * share one notification.
	 */
	public void addAll(List items, boolean notifyChange) {
		this.items.addAll(items);
		

		if (notifyChange) {
			// Notify the data set changed
			notifyDataSetChanged();
		}
	}
	
	public ProductGridAdapter(Context context) {

		this.items=new ArrayList();
		
		inflater = LayoutInflater.from(context);
        this.context = context;
        // The application must be a DHApplication, or this cast throws ClassCastException; it is
        // passed to DisplayUtil.scaleForWidth and supplies the image base URL.
        app=(DHApplication)context.getApplicationContext();
		
        
	}

	
	@Override
	public int getCount() {
	
		return items.size();
	}

	@Override
	public Object getItem(int position) {
	
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
	
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductGridViewHolder holder=null;
		if (convertView == null) { // 如果为空，则重新加载布局
			
			convertView = inflater.inflate(
					R.layout.shop_index_grid_item, parent,
					false);
			holder = new ProductGridViewHolder();
			
			holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.shop_item_linear);
			
			holder.valueText = (TextView) convertView.findViewById(R.id.tvIndexItemValue);
			holder.priceText = (TextView) convertView.findViewById(R.id.shop_item_price);
			
			holder.imageLayout = (LinearLayout) convertView.findViewById(R.id.shop_item_img_linear);
			holder.productImage = (ImageView) convertView.findViewById(R.id.ivIndexItemimg);
			holder.logoImage = (ImageView) convertView.findViewById(R.id.shop_item_logos);
			
			convertView.setTag(holder);
		} else {

			holder = (ProductGridViewHolder) convertView.getTag();
		}
		
		
		// Runs for every row, new or recycled, and makes the image area square by giving height
		// and width the same scaled value.
		holder.imageLayout.getLayoutParams().height=holder.imageLayout.getLayoutParams().width=DisplayUtil.scaleForWidth(app, 290);
		RelativeLayout.LayoutParams logoParams=(RelativeLayout.LayoutParams) holder.logoImage.getLayoutParams();
		
		// Even positions get padding (20,20,10,0) and odd ones (10,20,20,0), so with two columns
		// each outer edge keeps 20 pixels and the middle gap is 10+10; the logo margin shifts to
		// match.
		if(position%2==0){
			//设置左边商品间距
			holder.itemLayout.setPadding(20, 20, 10, 0);
			logoParams.setMargins(13, 13, 0, 0);
		}else{
			//设置右边商品间距
			holder.itemLayout.setPadding(10, 20, 20, 0);
			logoParams.setMargins(3, 13, 0, 0);
		}
		
		logoParams.height=logoParams.width=DisplayUtil.scaleForWidth(app, 110);
		
		currentProduct=(Product)items.get(position);
		
		
		holder.valueText.setText(currentProduct.getName());
		holder.priceText.setText("￥"+currentProduct.getMemberPrice());
	
		String imgUrl = app.getImageBaseUrl()+currentProduct.getIcon();

	
		ImageLoader.getInstance(context).displayImage(imgUrl, holder.productImage);
		Log.e("actId", currentProduct.getActId());
			// 活动标识
			String actId = currentProduct.getActId();
			// The id is compared with equals on itself, so it must not be null. Id 1 gets
			// logo_group; 3, 19 and 22 logo_exchange; 7, 17 and 18 logo_snatch; 0 and any other id
			// the no drawable.
			if (actId.equals("0")) {
				holder.logoImage.setImageResource(R.drawable.no);
			} else if (actId.equals("1")) {
				//团购商品
				holder.logoImage.setImageResource(R.drawable.logo_group);
				Log.e("actIdx", currentProduct.getActId());
			} else if (actId.equals("3")||actId.equals("22")) {
				Log.e("actIdx3||22||19", "3 19 22");
				holder.logoImage.setImageResource(R.drawable.logo_exchange);
			} else if (actId.equals("19")) {
				// 积分换领
				holder.logoImage.setImageResource(R.drawable.logo_exchange);
				// Replaces the currency price set above; since that price is set on every bind
				// before this check, a recycled row with another id gets the currency text back.
				holder.priceText.setText(currentProduct.getBuyEp()
						+ "EP");
			} else if (actId.equals("7")) {
				holder.logoImage.setImageResource(R.drawable.logo_snatch);
			} else if (actId.equals("17")) {
				// 竞拍活动
				Log.e("actIdx", currentProduct.getActId());
				holder.logoImage.setImageResource(R.drawable.logo_snatch);
			} else if (actId.equals("18")) {
				Log.e("actIdxz", currentProduct.getActId());
				holder.logoImage.setImageResource(R.drawable.logo_snatch);
			} else {
				holder.logoImage.setImageResource(R.drawable.no);
			}

		
		return convertView;
	}

}

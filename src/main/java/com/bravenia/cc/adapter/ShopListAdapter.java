/*
 * Shows a list of Shop entities as item_shoplist rows with icon, name and address. getView reuses
 * rows through a ShopListViewHolder tag and loads the icon from the application's image base URL.
 * On every bind it resizes the icon, name margin, row size and padding with values scaled by
 * DisplayUtil.scaleForWidth.
 */
package com.bravenia.cc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravenia.app.DHApplication;
import com.bravenia.app.R;
import com.bravenia.cc.common.DisplayUtil;
import com.bravenia.cc.entity.Shop;
import com.bravenia.cc.imageloader.ImageLoader;

import java.util.List;

public class ShopListAdapter extends BaseAdapter {
	
	private DHApplication app ;
	private List shops;
	private Context context;
	private ShopListViewHolder holder ;
	
	public ShopListAdapter(Context context ,List shops)
	{
		this.context = context ;
		// The application must be a DHApplication; it supplies the image base URL, the screen
		// width and the argument DisplayUtil scales against.
		app=(DHApplication)context.getApplicationContext();
		this.shops = shops ;
	}
	
	@Override
	public int getCount() {
		return shops.size();
	}

	@Override
	public Object getItem(int position) {
	
		// Returns null, and getItemId 0, so AdapterView.getItemAtPosition gives null for every
		// shop.
		return null;
	}

	@Override
	public long getItemId(int position) {
	
		return 0;
	}

	/*
	 * 门店列表适配器
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		 holder = new ShopListViewHolder(this);
		if(convertView == null){
			convertView = View.inflate(context, R.layout.item_shoplist, null);
			holder.iconImage = (ImageView) convertView.findViewById(R.id.img_goods_icon);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_shop_name);
			holder.addressText = (TextView) convertView.findViewById(R.id.shop_address_value);
			convertView.setTag(holder);
		}else{
			holder=(ShopListViewHolder) convertView.getTag();
			
		}
		String imgUrl=app.getImageBaseUrl()+((Shop)shops.get(position)).getIcon();
		ImageLoader.getInstance(context).displayImage(imgUrl,holder.iconImage);
		RelativeLayout.LayoutParams iconParams=(RelativeLayout.LayoutParams)holder.iconImage.getLayoutParams();
		// Makes the icon square at a scaled 130, with a scaled 15 gap on its right, by editing its
		// existing params in place.
		iconParams.width=iconParams.height=DisplayUtil.scaleForWidth(app, 130);
		iconParams.rightMargin=DisplayUtil.scaleForWidth(app, 15);
		
		holder.nameText.setText(((Shop)shops.get(position)).getName());
		LinearLayout.LayoutParams nameParams=(LinearLayout.LayoutParams)holder.nameText.getLayoutParams();
		nameParams.bottomMargin=DisplayUtil.scaleForWidth(app, 30);
		
		holder.addressText.setText("地点："+((Shop)shops.get(position)).getAddress());
		
		// Inflating with a null parent leaves the root without list params, so explicit ones set
		// full screen width and scaled height 170; padding is scaled 20, 20, 35, 20 for left, top,
		// right and bottom.
		convertView.setLayoutParams(new AbsListView.LayoutParams(app.getScreenWidth(),DisplayUtil.scaleForWidth(app, 170)));
		convertView.setPadding(DisplayUtil.scaleForWidth(app, 20), DisplayUtil.scaleForWidth(app, 20),DisplayUtil.scaleForWidth(app, 35), DisplayUtil.scaleForWidth(app, 20));
		return convertView;
	}

}

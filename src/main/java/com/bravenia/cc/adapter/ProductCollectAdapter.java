/*
 * Renders a user's favourite products in a DhListView_HsDelete, whose rows are horizontal scroll
 * views with a delete area. getView builds each row from scratch and wires the reset, delete,
 * navigate and touch listeners with the row's position. It then loads the icon through Universal
 * Image Loader and picks the label texts from the product's typeid. The listeners reach back
 * through the package fields context, products, listView and app, and CollectDeleteListener also
 * passes handler to its request.
 */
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

import java.text.DecimalFormat;
import java.util.List;

/**
 * 产品收藏,listView的适配器
 */
public class ProductCollectAdapter extends BaseAdapter {
	Context context;
	/**
	 * The caller's list is stored, not copied, so the removals CollectDeleteListener makes also
	 * change the caller's list.
	 */
	List products;
	DhListView_HsDelete listView;
	DHApplication app;
	Handler handler;
	
	public ProductCollectAdapter(Context context, DhListView_HsDelete listView, List products) {
		this.context = context;
		this.listView = listView;
		this.products = products;
		// The application context must be a DHApplication, or this cast throws.
		this.app = (DHApplication) context.getApplicationContext();
		// The handler is created here, so it is bound to the Looper of the thread that builds the
		// adapter.
		initHandler();
	}
	
	public void initHandler(){
		this.handler=new CollectHandler(this);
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		CollectItemHolder holder = new CollectItemHolder(this);
		// convertView is ignored and a new row is inflated on every call, so nothing from a
		// recycled row carries over, at the cost of one inflate per bind.
		convertView = View.inflate(context, R.layout.collpro_lv_item, null);
		// 获取组件
		holder.scrollView = (HorizontalScrollView) convertView.findViewById(R.id.collpro_hs);
		holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.collpro_ll_item);
		holder.rowLayout = (RelativeLayout) convertView.findViewById(R.id.collpro_rl_item);
		holder.icon =(ImageView)convertView.findViewById(R.id.collpro_iv_icon);
		holder.name = (TextView)convertView.findViewById(R.id.collpro_tv_item_name);
		holder.price = (TextView)convertView.findViewById(R.id.collpro_tv_item_price);
		holder.sales = (TextView) convertView.findViewById(R.id.collpro_tv_item_sales);
		holder.type = (TextView) convertView.findViewById(R.id.collpro_tv_item_type);
		holder.text = (TextView) convertView.findViewById(R.id.collpro_tv_item_text);
		
		// 重置状态
		LinearLayout l = (LinearLayout) holder.scrollView.getChildAt(0);
		// The first child of the scroll view's content layout gets the reset listener.
		RelativeLayout btnDelete = (RelativeLayout)l.getChildAt(0);
		btnDelete.setOnClickListener(new CollectResetListener(this));
		
		// 删除按钮
		holder.itemLayout.setOnClickListener(new CollectDeleteListener(this,position));

		// 跳转按钮
		holder.rowLayout.setOnClickListener(new CollectNavigateListener(this,position));
		// touch层功能
		holder.scrollView.setOnTouchListener(new CollectTouchListener(this,position));
		
		ImageLoader.getInstance().displayImage(
				app.getImageBaseUrl() + ((Product) products.get(position)).getIcon(),
				holder.icon);
		// 设置图片大小
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.icon
				.getLayoutParams();
		// The icon is a scaled 130 square with a scaled 20 gap on its right.
		params.width = DisplayUtil.scaleForWidth(app, 130);
		params.height = DisplayUtil.scaleForWidth(app, 130);
		params.rightMargin = DisplayUtil.scaleForWidth(app, 20);
		holder.icon.setLayoutParams(params);
		holder.name.getLayoutParams().width = DisplayUtil.scaleForWidth(app, 400);
		// 设置文字
		holder.name.setText(((Product) products.get(position)).getName());
		// Both an empty string and the literal "null" show "0件", and a null sales value throws.
		if (((Product) products.get(position)).getSales().equals("") ||  ((Product) products.get(position)).getSales().equals("null")) {
			holder.sales.setText("0件");
		} else {
			holder.sales.setText(((Product) products.get(position)).getSales()+ "件");
		}
		// 根据商品类型判断显示前有文字 
		String typeId = ((Product) products.get(position)).getTypeid();
		System.out.println("typeId: " + typeId);
		if(typeId.equals("1")){
			// 正常商品, 按 shopType 区分品牌商城与本地生活
			String shopType = ((Product) products.get(position)).getShopType();
			// For typeid "1", memberPrice must parse as a double; "99.9" becomes "￥99.90/" below.
			double memberPrice = Double.parseDouble(((Product) products.get(position)).getMemberPrice());
			DecimalFormat df = new DecimalFormat("##0.00");
			// With shopType "1" the price line reads "可抵xEP" from buyEp; otherwise it reads
			// "赠送xEP" from giftEp.
			if(shopType.equals("1")){
				holder.text.setText("￥"+df.format(memberPrice) + "/");
				if (((Product) products.get(position)).getBuyEp().equals("") ||  ((Product) products.get(position)).getBuyEp().equals("null")) {
					holder.price.setText("可抵0EP");
				} else {
					holder.price.setText("可抵"+((Product) products.get(position)).getBuyEp()+"EP");
				}
				holder.type.setText("[品牌商城]");
				
			}else{
				holder.text.setText("￥"+df.format(memberPrice) + "/");
				if (((Product) products.get(position)).getGiftEp().equals("") ||  ((Product) products.get(position)).getGiftEp().equals("null")) {
					holder.price.setText("赠送0EP");
				} else {
					holder.price.setText("赠送"+((Product) products.get(position)).getGiftEp()+"EP");
				}
				holder.type.setText("[本地生活]");
			}
			
		}else if(typeId.equals("4")){
			// 积分夺宝
			
			holder.text.setText("当前出价：");
			// Each branch falls back to a zero value when its field is empty or the string "null".
			if (((Product) products.get(position)).getBuyEp().equals("") ||  ((Product) products.get(position)).getBuyEp().equals("null")) {
				holder.price.setText("0EP");
			} else {
				holder.price.setText(((Product) products.get(position)).getBuyEp()+"EP");
			}
			
			holder.type.setText("[积分夺宝]");
		} else if(typeId.equals("5")){
			// 砍价大王
			holder.text.setText("当前参与人数：");
			if (((Product) products.get(position)).getBuyNums().equals("") ||  ((Product) products.get(position)).getBuyNums().equals("null")) {
				holder.price.setText("0人");
			} else {
				holder.price.setText(((Product) products.get(position)).getBuyNums()+"人");
			}
			holder.type.setText("[砍价大王]");
		} else if (typeId.equals("6")) {
			// 积分兑换
			holder.text.setText("积分换领：");
			if (((Product) products.get(position)).getHuanlingEp().equals("") ||  ((Product) products.get(position)).getHuanlingEp().equals("null")) {
				holder.price.setText("0EP");
			} else {
				holder.price.setText( ((Product) products.get(position)).getHuanlingEp()+"EP");
			}
			holder.type.setText("[积分兑换]");
		} else if(typeId.equals("7")){
			// 免单抽奖
			holder.text.setText("免单概率：");
			if (((Product) products.get(position)).getPercent().equals("") ||  ((Product) products.get(position)).getPercent().equals("null")) {
				holder.price.setText("0%");
			} else {
				holder.price.setText(((Product) products.get(position)).getPercent()+"%");
			}
			holder.type.setText("[免单抽奖]");
		} else if(typeId.equals("8")){
			holder.text.setText("免单概率：");
			// "#.00" has no required integer digit, so 0.5 formats as ".50", whereas "##0.00"
			// above gives "0.50".
			DecimalFormat df = new DecimalFormat("#.00");
			String type = null;
			String buyEp = null;
			if (((Product) products.get(position)).getMemberPrice().equals("") ||  ((Product) products.get(position)).getMemberPrice().equals("null")) {
				type = "￥0.00";
			} else {
				type = "￥" + df.format(Double.parseDouble(((Product) products.get(position)).getMemberPrice()));
			}
			if (((Product) products.get(position)).getBuyEp().equals("") ||  ((Product) products.get(position)).getBuyEp().equals("null")) {
				buyEp = "可抵0EP";
			} else {
				buyEp = "可抵" + ((Product) products.get(position)).getBuyEp()+"EP";
			}
			
			// This overwrites the "免单概率：" set above with, for example, "￥12.00/可抵5EP", and price
			// and type keep their layout defaults.
			holder.text.setText(type +"/"+ buyEp);
		}
		
		// 设置布局参建
		LinearLayout.LayoutParams parentparams = new LinearLayout.LayoutParams((app.getScreenWidth() / 4), LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams childparams = new LinearLayout.LayoutParams(app.getScreenWidth(), LayoutParams.WRAP_CONTENT);
		holder.itemLayout.setLayoutParams(parentparams);
		holder.rowLayout.setLayoutParams(childparams);
		// 设置边距
		convertView.setLayoutParams(new AbsListView.LayoutParams(app.getScreenWidth(), DisplayUtil.scaleForWidth(app, 170)));
		convertView.setPadding(DisplayUtil.scaleForWidth(app, 20), DisplayUtil.scaleForWidth(app, 20), DisplayUtil.scaleForWidth(app, 35), DisplayUtil.scaleForWidth(app, 30));
		return convertView;
	}
}

/*
 * Opens a favourite's detail screen when its row is tapped. The activity is chosen by the
 * product's typeid and, for typeid "1", by shopType. Every branch passes the product's pid under
 * "id", and only the brand-shop branch also passes shopType. Typeids other than 1, 4, 5, 6, 7 and
 * 8 open nothing.
 */
package com.bravenia.cc.adapter;

import android.content.Intent;
import android.view.View;

import com.bravenia.cc.entity.Product;
import com.bravenia.cc.main.ProductBargain_Activity;
import com.bravenia.cc.main.ProductBrand_Activity;
import com.bravenia.cc.main.ProductFree_Activity;
import com.bravenia.cc.main.ProductLocalLife_Activity;
import com.bravenia.cc.main.ProductRedemption_Activity;
import com.bravenia.cc.main.ProductSnatch_Activity;
import com.bravenia.cc.main.ProductSpecial_Activity;

class CollectNavigateListener implements View.OnClickListener {
	/**
	 * This is the row's position at bind time; rows are rebound after a delete, so it stays
	 * aligned with products.
	 */
	private final int position;
	final ProductCollectAdapter owner;
	CollectNavigateListener(ProductCollectAdapter owner,int _position){
		this.owner=owner;
		this.position=_position;
	}
	@Override
	public void onClick(View v) {
		// 根据商品类型判断跳转到不同activity
		String type = ((Product) owner.products.get(position)).getTypeid();
		System.out.println("typeid:  " + type);
		// A null typeid throws here; the comparisons are exact string matches, so " 1" matches
		// nothing.
		if(type.equals("1")){
			// 正常商品, 按 shopType 区分品牌商城与本地生活
			String shopType = ((Product) owner.products.get(position)).getShopType();
			System.out.println("shopType: " + shopType);
			// Any shopType other than "1", including an empty one, goes to the local-life screen.
			if(shopType.equals("1")){
				// 品牌商城
				Intent intent = new Intent(owner.context, ProductBrand_Activity.class);
				intent.putExtra("shopType", shopType);
				intent.putExtra("id", ((Product) owner.products.get(position)).getPid());
				owner.context.startActivity(intent);
			}else{
				// 本地生活
				Intent intent = new Intent(owner.context, ProductLocalLife_Activity.class);
				intent.putExtra("id", ((Product) owner.products.get(position)).getPid());
				owner.context.startActivity(intent);
			}
		}else if(type.equals("4")){
			// 积分夺宝
			Intent intent = new Intent(owner.context, ProductSnatch_Activity.class);
			intent.putExtra("id", ((Product) owner.products.get(position)).getPid());
			owner.context.startActivity(intent);
		} else if(type.equals("5")){
			// 砍价大王
			Intent intent = new Intent(owner.context, ProductBargain_Activity.class);
			intent.putExtra("id", ((Product) owner.products.get(position)).getPid());
			owner.context.startActivity(intent);
		} else if(type.equals("6")){
			// 积分兑换
			Intent intent = new Intent(owner.context, ProductRedemption_Activity.class);
			intent.putExtra("id", ((Product) owner.products.get(position)).getPid());
			owner.context.startActivity(intent);
		} else if(type.equals("7")){
			// 免单抽奖
			Intent intent = new Intent(owner.context, ProductFree_Activity.class);
			intent.putExtra("id", ((Product) owner.products.get(position)).getPid());
			owner.context.startActivity(intent);
		} else if(type.equals("8")){
			// Typeid "8" opens ProductSpecial_Activity with only the id extra.
			Intent intent = new Intent(owner.context, ProductSpecial_Activity.class);
			intent.putExtra("id", ((Product) owner.products.get(position)).getPid());
			owner.context.startActivity(intent);
		}
	}
}

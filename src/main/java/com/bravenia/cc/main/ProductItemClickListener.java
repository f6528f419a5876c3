/*
 * Opens a product detail screen for a tapped grid cell, choosing the activity from the product's
 * actId. The tapped position indexes the static ShopGrid_Fragment.dataList, so that list must be
 * in the same order as the grid's items. Every branch passes actId, id and giftep. The shop_id
 * extra is filled from the fragment's keyword field, and shop_name, where it is sent, from its
 * cityId field.
 */
package com.bravenia.cc.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ProductItemClickListener implements AdapterView.OnItemClickListener{
	final ShopGrid_Fragment fragment;
	
	ProductItemClickListener(ShopGrid_Fragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// actId must not be null, since each branch calls equals on it. An actId that matches no
		// branch, such as "5", opens nothing.
		String actId = ShopGrid_Fragment.dataList.get(position).getActId();
		Intent intent;
		// actId "0" goes to the local-life screen and "1" to the special screen, and both send the
		// same extras.
		if(actId.equals("0")){
			intent = new Intent(fragment.context, ProductLocalLife_Activity.class);						
			intent.putExtra("actId", ShopGrid_Fragment.dataList.get(position).getActId());
			intent.putExtra("id", ShopGrid_Fragment.dataList.get(position).getId());
			intent.putExtra("giftep", ShopGrid_Fragment.dataList.get(position).getGiftEp());
			intent.putExtra("shop_id", fragment.keyword);
			intent.putExtra("shop_name", fragment.cityId);
			fragment.startActivity(intent);
		}else if(actId.equals("1")){
			intent = new Intent(fragment.context, ProductSpecial_Activity.class);						
			intent.putExtra("actId", ShopGrid_Fragment.dataList.get(position).getActId());
			intent.putExtra("id", ShopGrid_Fragment.dataList.get(position).getId());
			intent.putExtra("giftep", ShopGrid_Fragment.dataList.get(position).getGiftEp());
			intent.putExtra("shop_id", fragment.keyword);
			intent.putExtra("shop_name", fragment.cityId);
			fragment.startActivity(intent);
		}else if(actId.equals("3") || actId.equals("19")){
			intent = new Intent(fragment.context, ProductRedemption_Activity.class);						
			intent.putExtra("actId", ShopGrid_Fragment.dataList.get(position).getActId());
			intent.putExtra("id", ShopGrid_Fragment.dataList.get(position).getId());
			intent.putExtra("Buyep", ShopGrid_Fragment.dataList.get(position).getBuyEp());
			intent.putExtra("giftep", ShopGrid_Fragment.dataList.get(position).getGiftEp());
			intent.putExtra("shop_id", fragment.keyword);
			intent.putExtra("shop_name", fragment.cityId);
			fragment.startActivity(intent);
		}else if(actId.equals("22")){
			// actId "22" uses the free-product screen, with the same extras as the first two
			// branches.
			intent = new Intent(fragment.context, ProductFree_Activity.class);						
			intent.putExtra("actId", ShopGrid_Fragment.dataList.get(position).getActId());
			intent.putExtra("id", ShopGrid_Fragment.dataList.get(position).getId());
			intent.putExtra("giftep", ShopGrid_Fragment.dataList.get(position).getGiftEp());
			intent.putExtra("shop_id", fragment.keyword);
			intent.putExtra("shop_name", fragment.cityId);
			fragment.startActivity(intent);
		}else if(actId.equals("7") || actId.equals("17")){
			intent = new Intent(fragment.context, ProductSnatch_Activity.class);
			intent.putExtra("actId", ShopGrid_Fragment.dataList.get(position).getActId());
			intent.putExtra("id", ShopGrid_Fragment.dataList.get(position).getId());
			intent.putExtra("giftep", ShopGrid_Fragment.dataList.get(position).getGiftEp());
			intent.putExtra("Icon", ShopGrid_Fragment.dataList.get(position).getIcon());
			intent.putExtra("shop_id", fragment.keyword);
			fragment.startActivity(intent);
		}else if(actId.equals("18")){
			intent = new Intent(fragment.context, ProductBargain_Activity.class);						
			intent.putExtra("actId", ShopGrid_Fragment.dataList.get(position).getActId());
			intent.putExtra("id", ShopGrid_Fragment.dataList.get(position).getId());
			intent.putExtra("shop_id", fragment.keyword);
			intent.putExtra("giftep", ShopGrid_Fragment.dataList.get(position).getGiftEp());
			intent.putExtra("Icon", ShopGrid_Fragment.dataList.get(position).getIcon());
			fragment.startActivity(intent);
		}
	}

}

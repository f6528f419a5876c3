/*
 * Binds search results, a list of Product entities, to item_searchproductlist rows. getView reuses
 * row views through a SearchProductViewHolder in the view tag, loads the icon through
 * ImageFetcher, restores the default text colours and clears strike-through on the price views. It
 * then fills the same label and value slots differently by channel id, with a further type id
 * split under channel 0; channels 1, 17 and 18 also format an end time given in epoch seconds.
 */
package com.bravenia.cc.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravenia.app.R;
import com.bravenia.cc.entity.Product;
import com.bravenia.cc.imageservice.ImageFetcher;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SearchProductAdapter extends BaseAdapter{
	private Context context;
	private ImageFetcher imageFetcher ;
	private List products ;
	private SearchProductViewHolder holder ;
	/**
	 * Text colours taken from the first inflated row, so rows turned red or grey can be put back
	 * to the layout's own colours when recycled.
	 */
	private ColorStateList defaultMemberValueColors, defaultCountValueColors;
	public SearchProductAdapter(Context context,List products)
	{
		this.products=products;
		this.context=context;
		imageFetcher=new ImageFetcher(context);
	}
	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns null and getItemId 0, so AdapterView.getItemAtPosition yields null for
		// every row; callers must index the product list themselves.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Replaced by the tagged holder when a view is recycled; only newly inflated rows keep
		// this instance.
		holder = new SearchProductViewHolder(this);
		if(convertView == null)
		{
			convertView=View.inflate(context, R.layout.item_searchproductlist, null);
			holder.image=(ImageView)convertView.findViewById(R.id.searchimg);
			holder.title=(TextView)convertView.findViewById(R.id.searchtitle);
			holder.specialLabel=(TextView)convertView.findViewById(R.id.searchspecial);
			holder.memberPrice=(TextView)convertView.findViewById(R.id.searchmemberprice);
			
			holder.marketPrice=(TextView)convertView.findViewById(R.id.searchmarketprice);
			holder.memberLabel=(TextView)convertView.findViewById(R.id.searchhuiyuanjia);
			holder.memberValue=(TextView)convertView.findViewById(R.id.searchmember);
			holder.countValue=(TextView)convertView.findViewById(R.id.searchmen);
			holder.countLabel=(TextView)convertView.findViewById(R.id.searchbuynum_men);
			holder.time=(TextView)convertView.findViewById(R.id.searchtime);
			// Captured once, from a freshly inflated row before any branch has changed its
			// colours.
			if(defaultMemberValueColors==null){
				defaultMemberValueColors=holder.memberValue.getTextColors();
				defaultCountValueColors=holder.countValue.getTextColors();
			}
			convertView.setTag(holder);
		}else{
			holder=(SearchProductViewHolder) convertView.getTag();
			}
		    
		 // The icon value is handed to ImageFetcher unchanged, with no base URL prepended.
		 imageFetcher.displayImage(((Product)products.get(position)).getIcon(),context,holder.image);
		 holder.title.setText(((Product)products.get(position)).getName());
		 holder.memberValue.setTextColor(defaultMemberValueColors);
		 holder.countValue.setTextColor(defaultCountValueColors);
		 // ANDing with the inverse of STRIKE_THRU_TEXT_FLAG clears just that bit and keeps the
		 // other paint flags; the branches below set it again only on the view they strike
		 // through.
		 holder.memberValue.setPaintFlags(holder.memberValue.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
		 holder.marketPrice.setPaintFlags(holder.marketPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
		 holder.memberPrice.setPaintFlags(holder.memberPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
		 // The same TextView slots mean different things per channel. Rows are recycled, so a slot
		 // a branch does not set keeps the previous row's text; colours and strike-through are reset
		 // above. A null channel id throws here.
		 if(((Product)products.get(position)).getChannelId().equals("1"))
		 {
			 // Channel 1 puts the member price in the main slot, the market price in the grey
			 // struck-through memberValue slot and buy_price with a person suffix as the count.
			 holder.specialLabel.setText("特卖价：");
			 holder.memberPrice.setText(((Product)products.get(position)).getMemberPrice());
			 holder.memberLabel.setText("会员价：");
			 holder.memberValue.setText(((Product)products.get(position)).getMarketPrice());
			 holder.memberValue.setTextColor(Color.rgb(160, 160, 160));
			 // setPaintFlags adds strike-through to the paint's existing flag set.
			 holder.memberValue.setPaintFlags(holder.memberValue.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			 holder.countLabel.setText("参与人数：");
			 holder.countValue.setText(((Product)products.get(position)).getBuy_price()+"人");
			
			 // Endtime must be a decimal string of seconds; parseLong throws NumberFormatException
			 // on null, empty or non-numeric text. Times 1000 gives milliseconds for Date, so
			 // 1400000000 becomes 1400000000000, formatted in the default locale and time zone.
			 long timeL=Long.parseLong(((Product)products.get(position)).getEndtime());
			
			 @SuppressWarnings("deprecation")
			String timestr =new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(timeL*1000));
			 holder.time.setText(timestr);
			 // Emptied because this channel shows the market price in memberValue instead;
			 // otherwise the previous row's text would remain.
			 holder.marketPrice.setText(""); 
			 
		 }else if(((Product)products.get(position)).getChannelId().equals("19")){
			//积分换领
			 holder.specialLabel.setText("积分换领：");
			 // Channel 19 shows the member price with an EP suffix, the market price grey and
			 // struck through, the sales count in red, and empties the market price and time
			 // slots.
			 holder.memberPrice.setText(((Product)products.get(position)).getMemberPrice()+"EP");
			 holder.memberLabel.setText("市场价：");
			 holder.memberValue.setText("￥"+((Product)products.get(position)).getMarketPrice());
			 holder.memberValue.setTextColor(Color.rgb(160, 160, 160));
			 holder.memberValue.setPaintFlags(holder.memberValue.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			 holder.countLabel.setText("已换领：");
			 holder.countValue.setTextColor(Color.rgb(255, 0, 0));
			 holder.countValue.setText(((Product)products.get(position)).getSales()+"件");
			 holder.marketPrice.setText("");
			 holder.time.setText("");
		 }else {
				// Channels 22, 17, 18 and 0 are tested in turn; any other channel id matches no
				// branch and leaves every slot except icon and title as it was.
				if(((Product)products.get(position)).getChannelId().equals("22")){
					// Channel 22 strikes through the market price slot rather than memberValue,
					// showing the percent with a % sign and the buy EP, both in red.
					holder.specialLabel.setText("会员价：");
					holder.memberPrice.setText("￥"+((Product)products.get(position)).getMemberPrice());
					holder.marketPrice.setText("￥"+((Product)products.get(position)).getMarketPrice());
					holder.memberLabel.setText("免单中奖率：");
					holder.memberValue.setText(((Product)products.get(position)).getPercent()+"%");
					holder.memberValue.setTextColor(Color.rgb(255, 0, 0));
					holder.marketPrice.setPaintFlags(holder.marketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
					holder.countLabel.setText("最多抵现积分：");
					holder.countValue.setTextColor(Color.rgb(255, 0, 0));
					holder.countValue.setText(((Product)products.get(position)).getBuyEp()+"EP");
					holder.time.setText("");
					}else if(((Product)products.get(position)).getChannelId().equals("17"))
					{
						//竞拍
						   holder.specialLabel.setText("起拍价：");
						   // Channel 17 shows buy EP as the first price, nowprice in red, the
						   // market price struck through, registep as the count, plus an end time.
						   holder.memberPrice.setText(((Product)products.get(position)).getBuyEp()+"EP");
						   holder.marketPrice.setText("￥"+((Product)products.get(position)).getMarketPrice());
					   	   holder.memberLabel.setText("当前竞拍价：");
					   	   holder.memberValue.setText(((Product)products.get(position)).getNowprice()+"EP");
					   	   holder.memberValue.setTextColor(Color.rgb(255, 0, 0));
					   	   holder.marketPrice.setPaintFlags(holder.marketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
					   	   holder.countLabel.setText("报名积分：");
					   	   holder.countValue.setText(((Product)products.get(position)).getRegistep()+"EP");
					   	   // Same seconds-to-milliseconds conversion as channel 1; a non-numeric
					   	   // endtime throws here too.
					   	   long timeL=Long.parseLong(((Product)products.get(position)).getEndtime());
					   	   @SuppressWarnings("deprecation")
					   	   String timestr =new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(timeL*1000));
					   	   holder.time.setText(timestr);
					}else if(((Product)products.get(position)).getChannelId().equals("18"))
					{
						// Channel 18 is the only branch that strikes through memberPrice, which
						// here holds the market price; the reset before the branches removes it
						// for the next row.
						holder.specialLabel.setText("市场价：");
						holder.memberPrice.setText("￥"+((Product)products.get(position)).getMarketPrice());
						holder.memberLabel.setText("报名积分：");
						holder.memberValue.setText(((Product)products.get(position)).getRegistep()+"EP");
						holder.memberPrice.setPaintFlags(holder.memberPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
						holder.countLabel.setText("参与人数：");
						holder.countValue.setText(((Product)products.get(position)).getApplynum()+"人");
						long timeL=Long.parseLong(((Product)products.get(position)).getEndtime());
						@SuppressWarnings("deprecation")
						String timestr =new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(timeL*1000));
						holder.time.setText(timestr);
						holder.marketPrice.setText("");
					}else if(((Product)products.get(position)).getChannelId().equals("0"))
					{
						  // Under channel 0 only type ids 1 and 2 are handled; both empty the
						  // count and time slots and differ only in showing buy EP or gift EP in
						  // red. Other type ids leave the row untouched, and a null type id
						  // throws.
						  if(((Product)products.get(position)).getTypeid().equals("1"))
						  {
							   holder.specialLabel.setText("会员价：");
							   holder.memberPrice.setText("￥"+((Product)products.get(position)).getMemberPrice());
							   holder.marketPrice.setText("￥"+((Product)products.get(position)).getMarketPrice());
						   	   holder.memberLabel.setText("可低积分：");
							   holder.memberValue.setTextColor(Color.rgb(255, 0, 0));
						   	   holder.memberValue.setText(((Product)products.get(position)).getBuyEp()+"EP");
						   	   holder.marketPrice.setPaintFlags(holder.marketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
						   	   holder.countLabel.setText("");
						   	   holder.countValue.setText("");
			                    holder.time.setText("");
						  }else if(((Product)products.get(position)).getTypeid().equals("2"))
						  {
							   holder.specialLabel.setText("会员价：");
							   holder.memberPrice.setText("￥"+((Product)products.get(position)).getMemberPrice());
							   holder.marketPrice.setText("￥"+((Product)products.get(position)).getMarketPrice());
						   	   holder.memberLabel.setText("赠送积分：");
							   holder.memberValue.setTextColor(Color.rgb(255, 0, 0));
						   	   holder.memberValue.setText(((Product)products.get(position)).getGiftEp()+"EP");
						   	   holder.marketPrice.setPaintFlags(holder.marketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
						   	   holder.countLabel.setText("");
						   	   holder.countValue.setText("");
			                      holder.time.setText("");
						  }
					}
		 }
		 
		 return convertView;
	}

}

/*
 * Carries one record as nineteen strings and implements Parcelable, so Android can flatten it into
 * a Parcel and rebuild it, for example when passing it between components. writeToParcel writes
 * every field as a string in a fixed sequence, and CREATOR reads them back into a new object in
 * that same sequence. A Parcel stores no field names, so position alone ties each value to its
 * field. Any new field must be added to both methods at the same position.
 */
package com.bravenia.cc.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 夺吧查询
 */
public class Snatch implements Parcelable {

	/**
	 * These fields have no access modifier, so code in this package can read or set them directly,
	 * not only through the getters and setters.
	 */
	String actId;// 竞拍活动id
	String actName;// 活动名称
	String id;
	String name;
	String icon;
	String catId;
	String srcId;
	String memberPrice;
	String marketPrice;
	String giftEp;
	String buyEp;
	String sales;// 销量
	String popularity;// 人气
	String title;// 标题
	String buyNums;// 参与次数
	String initPrice;// 初始价格
	String nowPrice;// 当前价格
	String cost;// 我的出价
	String endTime;// 还剩时间


	public String getActId() {
		return actId;
	}

	public String getActName() {
		return actName;
	}

	public String getBuyEp() {
		return buyEp;
	}

	public String getBuyNums() {
		return buyNums;
	}

	public String getCatId() {
		return catId;
	}

	public String getCost() {
		return cost;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getGiftEp() {
		return giftEp;
	}

	public String getIcon() {
		return icon;
	}

	public String getId() {
		return id;
	}

	public String getInitPrice() {
		return initPrice;
	}

	public String getMarketPrice() {
		return marketPrice;
	}

	public String getMemberPrice() {
		return memberPrice;
	}

	public String getName() {
		return name;
	}

	public String getNowPrice() {
		return nowPrice;
	}

	public String getPopularity() {
		return popularity;
	}

	public String getSales() {
		return sales;
	}

	public String getSrcId() {
		return srcId;
	}

	public String getTitle() {
		return title;
	}

	public void setActId(String actId) {
		this.actId = actId;
	}

	public void setActName(String actName) {
		this.actName = actName;
	}

	public void setBuyEp(String buyEp) {
		this.buyEp = buyEp;
	}

	public void setBuyNums(String buyNums) {
		this.buyNums = buyNums;
	}

	public void setCatId(String catId) {
		this.catId = catId;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setGiftEp(String giftEp) {
		this.giftEp = giftEp;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInitPrice(String initPrice) {
		this.initPrice = initPrice;
	}

	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}

	public void setMemberPrice(String memberPrice) {
		this.memberPrice = memberPrice;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNowPrice(String nowPrice) {
		this.nowPrice = nowPrice;
	}

	public void setPopularity(String popularity) {
		this.popularity = popularity;
	}

	public void setSales(String sales) {
		this.sales = sales;
	}

	public void setSrcId(String srcId) {
		this.srcId = srcId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(icon);
		dest.writeString(catId);
		dest.writeString(srcId);
		dest.writeString(memberPrice);
		dest.writeString(marketPrice);
		dest.writeString(giftEp);
		dest.writeString(buyEp);
		dest.writeString(sales);
		dest.writeString(actId);
		dest.writeString(actName);
		dest.writeString(popularity);
		dest.writeString(title);
		dest.writeString(buyNums);
		dest.writeString(initPrice);
		dest.writeString(nowPrice);
		dest.writeString(cost);
		dest.writeString(endTime);
	}
	
	/**
	 * Returns the same static CREATOR instance on every call.
	 */
	public static Parcelable.Creator getCreator(){
		return CREATOR;
	}
	
	/**
	 * Android finds the creator through a public static field named CREATOR when it unparcels this
	 * type, so this field's name and modifiers must stay as they are.
	 */
	public static final Parcelable.Creator CREATOR = new Creator() {
		
		@Override
		public Snatch[] newArray(int size) {
			return new Snatch[size];
		}
		
		// Reads the fields in the same order writeToParcel writes them
		@Override
		public Snatch createFromParcel(Parcel source) {
			Snatch goods = new Snatch();
			goods.setId(source.readString());
			goods.setName(source.readString());
			goods.setIcon(source.readString());
			goods.setCatId(source.readString());
			goods.setSrcId(source.readString());
			goods.setMemberPrice(source.readString());
			goods.setMarketPrice(source.readString());
			goods.setGiftEp(source.readString());
			goods.setBuyEp(source.readString());
			goods.setSales(source.readString());
			goods.setActId(source.readString());
			goods.setActName(source.readString());
			goods.setPopularity((source.readString()));
			goods.setTitle((source.readString()));
			goods.setBuyNums((source.readString()));
			goods.setInitPrice((source.readString()));
			goods.setNowPrice((source.readString()));
			goods.setCost((source.readString()));
			goods.setEndTime((source.readString()));
			return goods;
		}
	};
	
}

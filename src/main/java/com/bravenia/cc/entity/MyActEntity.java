/*
 * Holds one summary record split into three groups of string fields, prefixed kj, db and cj. Each
 * group has a product id, title, icon and activity count, plus its own price, time or count
 * values. Values come in only through the setters and go out through the getters or toString. No
 * field is parsed or checked, so prices, counts and times stay as text, and any field never set
 * reads as null. The class implements Parcelable through describeContents and writeToParcel.
 */
package com.bravenia.cc.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MyActEntity implements Parcelable {
	/**
	 * The kj group has seven fields. kjMyprice is its only price, and it has no current-price or
	 * own-time field like the db group has.
	 */
	private String kjEndtime;//----竞价结束时间
	private String kjIcon;//----竞价商品图标
	private String kjMyprice;//-----我的出价
	private String kjPerson;//----竞价用户数
	private String kjProductid;//-----竞价商品id
	private String kjTitle;//-----竞价商品标题
	private String kjAct;//----竞价商品活动数
	
	/**
	 * The db group is the largest, with nine fields. It pairs the caller's own price and time
	 * (dbMyprice, dbMytime) with the current price dbNowprice, all kept as unparsed text.
	 */
	private String dbEndtime;//------团购活动结束时间
	private String dbIcon;//------团购活动图标
	private String dbMyprice;//------团购活动我的价格
	private String dbMytime;//------团购活动我的时间
	private String dbNowprice;//------团购活动即时价格
	private String dbPerson;//------团购活动参与人数
	private String dbProductid;//------团购活动商品id
	private String dbTitle;//------团购商品标题
	private String dbAct;//------团购活动数
	
	/**
	 * The cj group has six fields and no end time. cjPercent has no field comment; like the rest
	 * it is stored as text and never turned into a number here.
	 */
	private String cjCounts;//------抽奖购买数
	private String cjIcon;//------抽奖购买图标
	private String cjPercent;
	private String cjProductid;//------抽奖商品id
	private String cjTitle;//------抽奖商品title
	private String cjAct;//-----抽奖活动数
	/**
	 * Returning 0 means no contents flag, such as the file-descriptor flag, is reported for this
	 * object.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
	}
	
	/**
	 * Each getter returns the stored reference as is. There is no default value, so a field whose
	 * setter was never called comes back null.
	 */
	public String getCjAct() {
		return cjAct;
	}
	public String getCjCounts() {
		return cjCounts;
	}
	public String getCjIcon() {
		return cjIcon;
	}
	public String getCjPercent() {
		return cjPercent;
	}
	public String getCjProductid() {
		return cjProductid;
	}
	public String getCjTitle() {
		return cjTitle;
	}
	public String getDbAct() {
		return dbAct;
	}
	public String getDbEndtime() {
		return dbEndtime;
	}
	public String getDbIcon() {
		return dbIcon;
	}
	public String getDbMyprice() {
		return dbMyprice;
	}
	public String getDbMytime() {
		return dbMytime;
	}
	public String getDbNowprice() {
		return dbNowprice;
	}
	public String getDbPerson() {
		return dbPerson;
	}
	public String getDbProductid() {
		return dbProductid;
	}
	public String getDbTitle() {
		return dbTitle;
	}
	public String getKjAct() {
		return kjAct;
	}
	public String getKjEndtime() {
		return kjEndtime;
	}
	public String getKjIcon() {
		return kjIcon;
	}
	public String getKjMyprice() {
		return kjMyprice;
	}
	public String getKjPerson() {
		return kjPerson;
	}
	public String getKjProductid() {
		return kjProductid;
	}
	public String getKjTitle() {
		return kjTitle;
	}
	/**
	 * Each setter accepts any string, including null or empty. It overwrites the earlier value
	 * with no check or conversion, so the last call wins.
	 */
	public void setCjAct(String cjAct) {
		this.cjAct = cjAct;
	}
	public void setCjCounts(String cjCounts) {
		this.cjCounts = cjCounts;
	}
	public void setCjIcon(String cjIcon) {
		this.cjIcon = cjIcon;
	}
	public void setCjPercent(String cjPercent) {
		this.cjPercent = cjPercent;
	}
	public void setCjProductid(String cjProductid) {
		this.cjProductid = cjProductid;
	}
	public void setCjTitle(String cjTitle) {
		this.cjTitle = cjTitle;
	}
	public void setDbAct(String dbAct) {
		this.dbAct = dbAct;
	}
	public void setDbEndtime(String dbEndtime) {
		this.dbEndtime = dbEndtime;
	}
	public void setDbIcon(String dbIcon) {
		this.dbIcon = dbIcon;
	}
	public void setDbMyprice(String dbMyprice) {
		this.dbMyprice = dbMyprice;
	}
	public void setDbMytime(String dbMytime) {
		this.dbMytime = dbMytime;
	}
	public void setDbNowprice(String dbNowprice) {
		this.dbNowprice = dbNowprice;
	}
	public void setDbPerson(String dbPerson) {
		this.dbPerson = dbPerson;
	}
	public void setDbProductid(String dbProductid) {
		this.dbProductid = dbProductid;
	}
	public void setDbTitle(String dbTitle) {
		this.dbTitle = dbTitle;
	}
	public void setKjAct(String kjAct) {
		this.kjAct = kjAct;
	}
	public void setKjEndtime(String kjEndtime) {
		this.kjEndtime = kjEndtime;
	}
	public void setKjIcon(String kjIcon) {
		this.kjIcon = kjIcon;
	}
	public void setKjMyprice(String kjMyprice) {
		this.kjMyprice = kjMyprice;
	}
	public void setKjPerson(String kjPerson) {
		this.kjPerson = kjPerson;
	}
	public void setKjProductid(String kjProductid) {
		this.kjProductid = kjProductid;
	}
	public void setKjTitle(String kjTitle) {
		this.kjTitle = kjTitle;
	}
	/**
	 * Lists all 22 fields in declaration order: the kj group first, then db, then cj. String
	 * concatenation prints unset fields as "null", so a fresh instance starts "MyActEntity
	 * [kjEndtime=null, kjIcon=null, ...".
	 */
	@Override
	public String toString() {
		return "MyActEntity [kjEndtime=" + kjEndtime + ", kjIcon=" + kjIcon
				+ ", kjMyprice=" + kjMyprice + ", kjPerson=" + kjPerson
				+ ", kjProductid=" + kjProductid + ", kjTitle=" + kjTitle
				+ ", kjAct=" + kjAct + ", dbEndtime=" + dbEndtime
				+ ", dbIcon=" + dbIcon + ", dbMyprice=" + dbMyprice
				+ ", dbMytime=" + dbMytime + ", dbNowprice=" + dbNowprice
				+ ", dbPerson=" + dbPerson + ", dbProductid=" + dbProductid
				+ ", dbTitle=" + dbTitle + ", dbAct=" + dbAct + ", cjCounts="
				+ cjCounts + ", cjIcon=" + cjIcon + ", cjPercent=" + cjPercent
				+ ", cjProductid=" + cjProductid + ", cjTitle=" + cjTitle
				+ ", cjAct=" + cjAct + "]";
	}
	
	
}

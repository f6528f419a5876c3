/*
 * Holds one record as nine strings, including begintime and endtime as plain text, with a getter
 * and a setter per field and a toString for printing. No parsing is done here, so any check that
 * begintime comes before endtime is up to the caller.
 */
package com.bravenia.cc.entity;

public class Special {

	private String begintime;
	private String buyep;
	private String endtime;
	private String icon;
	private String id;
	private String marketprice;
	private String memberprice;
	private String shopid;

	public String getBegintime() {
		return begintime;
	}

	public String getBuyep() {
		return buyep;
	}

	public String getEndtime() {
		return endtime;
	}

	public String getIcon() {
		return icon;
	}

	public String getId() {
		return id;
	}

	public String getMarketprice() {
		return marketprice;
	}

	public String getMemberprice() {
		return memberprice;
	}

	public String getShopid() {
		return shopid;
	}

	public String getTitle() {
		return title;
	}

	public void setBegintime(String begintime) {
		this.begintime = begintime;
	}

	public void setBuyep(String buyep) {
		this.buyep = buyep;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMarketprice(String marketprice) {
		this.marketprice = marketprice;
	}

	public void setMemberprice(String memberprice) {
		this.memberprice = memberprice;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * This field is declared after the methods that use it. Java resolves instance fields
	 * regardless of their position, so it works like the fields above and also starts as null.
	 */
	private String title;

	@Override
	public String toString() {
		// Prints title before shopid, which differs from the order the fields are declared in.
		return "Special [begintime=" + begintime + ", buyep=" + buyep
				+ ", endtime=" + endtime + ", icon=" + icon + ", id=" + id
				+ ", marketprice=" + marketprice + ", memberprice="
				+ memberprice + ", title=" + title + ", shopid=" + shopid + "]";
	}

}

/*
 * Holds one shop product record as ten strings, with a getter and a setter for each field.
 * toString joins every field into one line for logging or debugging. Nothing here validates or
 * parses a value, so prices and times stay as whatever text a caller sets.
 */
package com.bravenia.cc.entity;

public class ShopProducts {
	/**
	 * No constructor is declared, so every field starts as null until its setter runs.
	 */
	private String actid;
	private String buyep;
	private String endtime;
	private String giftep;
	private String icon;
	private String id;
	private String marketprice;
	private String memberprice;
	private String name;
	private String productid;

	public String getActid() {
		return actid;
	}

	public String getBuyep() {
		return buyep;
	}

	public String getEndtime() {
		return endtime;
	}

	public String getGiftep() {
		return giftep;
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

	public String getName() {
		return name;
	}

	public String getProductid() {
		return productid;
	}

	public void setActid(String actid) {
		this.actid = actid;
	}

	public void setBuyep(String buyep) {
		this.buyep = buyep;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public void setGiftep(String giftep) {
		this.giftep = giftep;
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

	public void setName(String name) {
		this.name = name;
	}

	public void setProductid(String productid) {
		this.productid = productid;
	}

	@Override
	public String toString() {
		// String concatenation turns a null field into the text null, so a fresh object prints as
		// ShopProducts [actid=null, buyep=null, ...] with every field shown.
		return "ShopProducts [actid=" + actid + ", buyep=" + buyep
				+ ", endtime=" + endtime + ", giftep=" + giftep + ", icon="
				+ icon + ", id=" + id + ", marketprice=" + marketprice
				+ ", memberprice=" + memberprice + ", name=" + name
				+ ", productid=" + productid + "]";
	}
	
}

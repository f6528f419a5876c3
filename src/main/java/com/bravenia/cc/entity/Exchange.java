/*
 * Carries ten string fields for one item listing (ids, names, prices, two ep values, sales,
 * percent and title) with plain accessors and no derived values.
 */
package com.bravenia.cc.entity;

public class Exchange {

	private String	buyep;
	private String	giftep;
	private String	icon;
	private String	id;
	/**
	 * Prices, sales and percent are stored as text, so sorting sales as strings puts "100" before
	 * "20"; parse them before comparing or calculating.
	 */
	private String	marketprice;
	private String	memberprice;
	private String	name;
	private String	percent;
	private String	sales;
	private String	title;

	public String getBuyep() {
		return buyep;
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

	public String getPercent() {
		return percent;
	}

	public String getSales() {
		return sales;
	}

	public String getTitle() {
		return title;
	}

	public void setBuyep(String buyep) {
		this.buyep = buyep;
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

	public void setPercent(String percent) {
		this.percent = percent;
	}

	public void setSales(String sales) {
		this.sales = sales;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * toString lists the fields in its own order, starting with id, icon and name rather than
	 * following the declarations, and shows unset fields as "null".
	 */
	@Override
	public String toString() {
		return "Exchange [id=" + id + ", icon=" + icon + ", name=" + name + ", memberprice=" + memberprice + ", marketprice="
				+ marketprice + ", giftep=" + giftep + ", buyep=" + buyep + ", sales=" + sales + ", percent=" + percent + ", title="
				+ title + "]";
	}

}

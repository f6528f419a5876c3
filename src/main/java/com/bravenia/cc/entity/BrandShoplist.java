/*
 * Carries one product entry of a brand shop listing as six string fields, set and read through
 * plain accessors; nothing is parsed or checked here.
 */
package com.bravenia.cc.entity;

public class BrandShoplist {

	private String	icon;
	/**
	 * Prices and points are kept as text, so any caller doing arithmetic must parse them and
	 * handle empty or malformed values itself.
	 */
	private String	marketPrice;
	private String	memberPrice;
	private String	point;
	private String	productId;
	private String	title;

	public String getIcon() {
		return icon;
	}

	public String getMarketPrice() {
		return marketPrice;
	}

	public String getMemberPrice() {
		return memberPrice;
	}

	public String getPoint() {
		return point;
	}

	public String getProductId() {
		return productId;
	}

	public String getTitle() {
		return title;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}

	public void setMemberPrice(String memberPrice) {
		this.memberPrice = memberPrice;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}

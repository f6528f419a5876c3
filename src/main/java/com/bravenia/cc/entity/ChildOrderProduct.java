/*
 * Describes one product line inside an order as ten string fields with plain getters and setters;
 * nothing is computed or validated, so values leave exactly as they were set.
 */
package com.bravenia.cc.entity;

public class ChildOrderProduct {

	/**
	 * Quantity, price and both point amounts are strings, so a line total such as buyNums "2"
	 * times productPrice "9.50" giving 19.00 has to be worked out by the caller after parsing.
	 */
	private String	buyNums;

	private String	consumePoint;

	private String	givePoint;

	private String	iconPath;

	/**
	 * iscomment is kept as raw text; this class defines no set of allowed values for it.
	 */
	private String	iscomment;

	private String	productId;

	private String	productName;

	private String	productPrice;

	private String	productProp;

	private String	shopId;

	public String getBuyNums() {
		return buyNums;
	}

	public String getConsumePoint() {
		return consumePoint;
	}

	public String getGivePoint() {
		return givePoint;
	}

	public String getIconPath() {
		return iconPath;
	}

	public String getIscomment() {
		return iscomment;
	}

	public String getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductPrice() {
		return productPrice;
	}

	public String getProductProp() {
		return productProp;
	}

	public String getShopId() {
		return shopId;
	}

	public void setBuyNums(String buyNums) {
		this.buyNums = buyNums;
	}

	public void setConsumePoint(String consumePoint) {
		this.consumePoint = consumePoint;
	}

	public void setGivePoint(String givePoint) {
		this.givePoint = givePoint;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	public void setIscomment(String iscomment) {
		this.iscomment = iscomment;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductPrice(String productPrice) {
		this.productPrice = productPrice;
	}

	public void setProductProp(String productProp) {
		this.productProp = productProp;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
}

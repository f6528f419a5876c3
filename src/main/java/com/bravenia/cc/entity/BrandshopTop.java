/*
 * Gathers one shop's header data (name, images, contact details, description and a set of counts)
 * into sixteen string fields with matching getters and setters. Nothing is derived between fields,
 * and each setter replaces only its own value. No toString is overridden, so printing an instance
 * shows the default class name and hash.
 */
package com.bravenia.cc.entity;

public class BrandshopTop {

	/**
	 * Every count field is a String, not a number, so comparing or summing them needs parsing
	 * first; as text "10" sorts before "9".
	 */
	private String	activeCount;
	private String	address;
	private String	allCount;
	private String	dbCount;
	private String	favorite;
	private String	hlCount;
	private String	kjCount;
	private String	logo;
	private String	mdCount;
	/**
	 * mobile is stored as plain text with no format check.
	 */
	private String	mobile;
	private String	newCount;
	private String	shopDesc;
	private String	shopImage;
	private String	shopName;
	/**
	 * The id is spelled shopid with a lower-case i, and its accessors are getShopid and setShopid,
	 * unlike the camel case of shopName.
	 */
	private String	shopid;
	private String	tmCount;

	public String getActiveCount() {
		return activeCount;
	}

	public String getAddress() {
		return address;
	}

	public String getAllCount() {
		return allCount;
	}

	public String getDbCount() {
		return dbCount;
	}

	public String getFavorite() {
		return favorite;
	}

	public String getHlCount() {
		return hlCount;
	}

	public String getKjCount() {
		return kjCount;
	}

	public String getLogo() {
		return logo;
	}

	public String getMdCount() {
		return mdCount;
	}

	public String getMobile() {
		return mobile;
	}

	public String getNewCount() {
		return newCount;
	}

	public String getShopDesc() {
		return shopDesc;
	}

	public String getShopImage() {
		return shopImage;
	}

	public String getShopName() {
		return shopName;
	}

	public String getShopid() {
		return shopid;
	}

	public String getTmCount() {
		return tmCount;
	}

	public void setActiveCount(String activeCount) {
		this.activeCount = activeCount;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAllCount(String allCount) {
		this.allCount = allCount;
	}

	public void setDbCount(String dbCount) {
		this.dbCount = dbCount;
	}

	public void setFavorite(String favorite) {
		this.favorite = favorite;
	}

	public void setHlCount(String hlCount) {
		this.hlCount = hlCount;
	}

	public void setKjCount(String kjCount) {
		this.kjCount = kjCount;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setMdCount(String mdCount) {
		this.mdCount = mdCount;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setNewCount(String newCount) {
		this.newCount = newCount;
	}

	public void setShopDesc(String shopDesc) {
		this.shopDesc = shopDesc;
	}

	public void setShopImage(String shopImage) {
		this.shopImage = shopImage;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

	public void setTmCount(String tmCount) {
		this.tmCount = tmCount;
	}

}

/*
 * Holds thirteen text fields (addresses, area, sale, phone, content, fare settings, market and
 * member prices, parameters, show count and title) plus a String array of screenshots. It declares
 * Parcelable, and describeContents returns 0, which tells Android the object carries no file
 * descriptors. Values enter and leave only through the setters and getters, and none is derived
 * from another.
 */
package com.bravenia.cc.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class LocalLife implements Parcelable {

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}
	private String address;
	private String area;
	private String sale;
	private String shopTel;
	/**
	 * shopaddress is separate from address; each has its own accessors, and neither is filled from
	 * the other.
	 */
	private String shopaddress;
	private String content;
	private String faremoduleid;
	private String faretype;
	private String market_price;
	private String member_price;
	private String productParam;
	private String showcount;
	private String title;
	/**
	 * The array is stored and returned as the same reference, so writing into the array a caller
	 * passed to setScreenshot, or got from getScreenshot, also changes this object's screenshots.
	 */
	private String []screenshot;
	
	
	
	public String getAddress() {
		return address;
	}
	public String getArea() {
		return area;
	}
	public String getContent() {
		return content;
	}
	public String getFaremoduleid() {
		return faremoduleid;
	}
	public String getFaretype() {
		return faretype;
	}
	public String getMarket_price() {
		return market_price;
	}
	public String getMember_price() {
		return member_price;
	}
	public String getProductParam() {
		return productParam;
	}
	public String getSale() {
		return sale;
	}
	public String[] getScreenshot() {
		return screenshot;
	}
	public String getShopTel() {
		return shopTel;
	}
	public String getShopaddress() {
		return shopaddress;
	}
	public String getShowcount() {
		return showcount;
	}
	public String getTitle() {
		return title;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setFaremoduleid(String faremoduleid) {
		this.faremoduleid = faremoduleid;
	}
	public void setFaretype(String faretype) {
		this.faretype = faretype;
	}
	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}
	public void setMember_price(String member_price) {
		this.member_price = member_price;
	}
	public void setProductParam(String productParam) {
		this.productParam = productParam;
	}
	public void setSale(String sale) {
		this.sale = sale;
	}
	public void setScreenshot(String[] screenshot) {
		this.screenshot = screenshot;
	}
	public void setShopTel(String shopTel) {
		this.shopTel = shopTel;
	}
	public void setShopaddress(String shopaddress) {
		this.shopaddress = shopaddress;
	}
	public void setShowcount(String showcount) {
		this.showcount = showcount;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * Arrays.toString prints the screenshot elements, so an array holding "a" and "b" shows as [a,
	 * b], and an array that was never set shows as "null".
	 */
	@Override
	public String toString() {
		return "LocalLife [address=" + address + ", area=" + area + ", sale="
				+ sale + ", shopTel=" + shopTel + ", shopaddress="
				+ shopaddress + ", content=" + content + ", faremoduleid="
				+ faremoduleid + ", faretype=" + faretype + ", market_price="
				+ market_price + ", member_price=" + member_price
				+ ", productParam=" + productParam + ", showcount="
				+ showcount + ", title=" + title + ", screenshot="
				+ Arrays.toString(screenshot) + "]";
	}

	
	
}

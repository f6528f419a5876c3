/*
 * Holds the detail of one product offer in 23 string fields. They include several price and count
 * fields, a start and end time, a city field, display text such as title, titles, content,
 * productParam and screenshot, and faremoduleid and faretype. Each value is stored and returned
 * unchanged, so any price or time comparison needs parsing by the caller. toString prints the
 * whole set.
 */
package com.bravenia.cc.entity;

public class ProductSpecial {
	private String applynum;
	private String buunum;
	private String cityAreal;
	private String cost;
	private String discount;
	private String endtime;
	private String exitcost;
	private String initprice;
	/**
	 * isapply is text, not a boolean. Its accepted values are not defined here, so test it by
	 * string comparison.
	 */
	private String isapply;
	private String nowprice;
	/**
	 * percent is text. For example, "45" needs Integer.parseInt before it can be used as a number,
	 * and parseInt throws on "" or null.
	 */
	private String percent;
	private String sales;
	private String starttime;
	private String title;
	private String content;
	private String faremoduleid;
	private String faretype;
	private String market_price;
	private String member_price;
	private String productParam;
	/**
	 * screenshot is one String, unlike Shop's banner, which holds an array of strings.
	 */
	private String screenshot;
	private String showcount;
	/**
	 * titles is separate from title, with its own getter and setter. Setting one leaves the other
	 * unchanged.
	 */
	private String titles;
	
	
	public String getApplynum() {
		return applynum;
	}
	public String getBuunum() {
		return buunum;
	}
	public String getCityAreal() {
		return cityAreal;
	}
	public String getContent() {
		return content;
	}
	public String getCost() {
		return cost;
	}
	public String getDiscount() {
		return discount;
	}
	
	public String getEndtime() {
		return endtime;
	}
	public String getExitcost() {
		return exitcost;
	}
	public String getFaremoduleid() {
		return faremoduleid;
	}
	public String getFaretype() {
		return faretype;
	}
	public String getInitprice() {
		return initprice;
	}
	
	public String getIsapply() {
		return isapply;
	}
	public String getMarket_price() {
		return market_price;
	}
	public String getMember_price() {
		return member_price;
	}
	public String getNowprice() {
		return nowprice;
	}
	public String getPercent() {
		return percent;
	}
	public String getProductParam() {
		return productParam;
	}
	public String getSales() {
		return sales;
	}
	public String getScreenshot() {
		return screenshot;
	}
	public String getShowcount() {
		return showcount;
	}
	public String getStarttime() {
		return starttime;
	}
	public String getTitle() {
		return title;
	}
	
	public String getTitles() {
		return titles;
	}
	public void setApplynum(String applynum) {
		this.applynum = applynum;
	}
	public void setBuunum(String buunum) {
		this.buunum = buunum;
	}
	public void setCityAreal(String cityAreal) {
		this.cityAreal = cityAreal;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCost(String cost) {
		this.cost = cost;
	}
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	public void setExitcost(String exitcost) {
		this.exitcost = exitcost;
	}
	public void setFaremoduleid(String faremoduleid) {
		this.faremoduleid = faremoduleid;
	}
	public void setFaretype(String faretype) {
		this.faretype = faretype;
	}
	public void setInitprice(String initprice) {
		this.initprice = initprice;
	}
	public void setIsapply(String isapply) {
		this.isapply = isapply;
	}
	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}
	public void setMember_price(String member_price) {
		this.member_price = member_price;
	}
	public void setNowprice(String nowprice) {
		this.nowprice = nowprice;
	}
	public void setPercent(String percent) {
		this.percent = percent;
	}
	public void setProductParam(String productParam) {
		this.productParam = productParam;
	}
	public void setSales(String sales) {
		this.sales = sales;
	}
	public void setScreenshot(String screenshot) {
		this.screenshot = screenshot;
	}
	public void setShowcount(String showcount) {
		this.showcount = showcount;
	}
	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setTitles(String titles) {
		this.titles = titles;
	}
	/**
	 * Prints all 23 fields in declaration order, with unset ones as "null". A fresh instance
	 * starts "ProductSpecial [applynum=null, buunum=null, ...". content is printed in full, so the
	 * text can get long.
	 */
	@Override
	public String toString() {
		return "ProductSpecial [applynum=" + applynum + ", buunum=" + buunum
				+ ", cityAreal=" + cityAreal + ", cost=" + cost + ", discount="
				+ discount + ", endtime=" + endtime + ", exitcost=" + exitcost
				+ ", initprice=" + initprice + ", isapply=" + isapply
				+ ", nowprice=" + nowprice + ", percent=" + percent
				+ ", sales=" + sales + ", starttime=" + starttime + ", title="
				+ title + ", content=" + content + ", faremoduleid="
				+ faremoduleid + ", faretype=" + faretype + ", market_price="
				+ market_price + ", member_price=" + member_price
				+ ", productParam=" + productParam + ", screenshot="
				+ screenshot + ", showcount=" + showcount + ", titles="
				+ titles + "]";
	}
	


	
}

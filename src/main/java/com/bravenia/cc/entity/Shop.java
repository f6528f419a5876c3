/*
 * Holds one shop's profile: id, icon, a String array of banner images, name, category id, company,
 * address, contact, introduction, popularity and a favourite flag. Setters store and getters
 * return the values unchanged, and unset fields read as null. toString formats banner element by
 * element.
 */
package com.bravenia.cc.entity;

import java.util.Arrays;

public class Shop {
	private String id;
	private String icon;
	/**
	 * banner starts null and is kept by reference. getBanner returns the same array that setBanner
	 * received, so writing into it changes this Shop.
	 */
	private String[] banner;
	private String mainProduct;
	private String name;
	private String catId;
	private String companyName;
	private String address;
	/**
	 * isFavorite is a String, not a boolean, so compare it as text.
	 */
	private String isFavorite;
	private String serviceMobile;
	private String introduction;
	private String popularity;
	
	public String getAddress() {
		return address;
	}
	public String[] getBanner() {
		return banner;
	}
	public String getCatId() {
		return catId;
	}
	public String getCompanyName() {
		return companyName;
	}
	public String getIcon() {
		return icon;
	}
	public String getId() {
		return id;
	}
	public String getIntroduction() {
		return introduction;
	}
	public String getIsFavorite() {
		return isFavorite;
	}
	public String getMainProduct() {
		return mainProduct;
	}
	public String getName() {
		return name;
	}
	public String getPopularity() {
		return popularity;
	}
	public String getServiceMobile() {
		return serviceMobile;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setBanner(String[] banner) {
		this.banner = banner;
	}
	public void setCatId(String catId) {
		this.catId = catId;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}
	public void setIsFavorite(String isFavorite) {
		this.isFavorite = isFavorite;
	}
	public void setMainProduct(String mainProduct) {
		this.mainProduct = mainProduct;
	}
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * The parameter is spelled popuLarity, but it sets the popularity field that getPopularity
	 * returns.
	 */
	public void setPopularity(String popuLarity) {
		this.popularity = popuLarity;
	}
	public void setServiceMobile(String serviceMobile) {
		this.serviceMobile = serviceMobile;
	}
	/**
	 * Arrays.toString prints banner's elements rather than the array's identity hash. For example,
	 * {"x.jpg","y.jpg"} becomes "banner=[x.jpg, y.jpg]", and a null banner prints "banner=null".
	 */
	@Override
	public String toString() {
		return "Shop [id=" + id + ", icon=" + icon + ", banner="
				+ Arrays.toString(banner) + ", mainProduct=" + mainProduct
				+ ", name=" + name + ", catId=" + catId + ", companyName="
				+ companyName + ", address=" + address + ", isFavorite="
				+ isFavorite + ", serviceMobile=" + serviceMobile
				+ ", introduction=" + introduction + ", popularity="
				+ popularity + "]";
	}
	

	
}

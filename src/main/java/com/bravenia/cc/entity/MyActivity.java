/*
 * Plain holder for one activity or order row. Its ten string fields cover the time range, the
 * caller's price and time, participants, product and order identity. Each setter stores its
 * argument unchanged and each getter returns it, so unset fields read as null.
 */
package com.bravenia.cc.entity;

/**
 * The class declares no toString, so printing an instance shows Object's default class name and
 * hash, not the field values.
 */
public class MyActivity {
    private String endtime;
    private String icon;
    private String myprice;
    private String mytime;
    private String orderId;
    private String person;
    private String productType;
    private String productid;
    /**
     * starttime and endtime are separate strings. Nothing here checks their format or their order.
     */
    private String starttime;
    private String title;

	public String getEndtime() {
		return endtime;
	}
	public String getIcon() {
		return icon;
	}
	public String getMyprice() {
		return myprice;
	}
	public String getMytime() {
		return mytime;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getPerson() {
		return person;
	}
	public String getProductType() {
		return productType;
	}
	public String getProductid() {
		return productid;
	}
	public String getStarttime() {
		return starttime;
	}
	public String getTitle() {
		return title;
	}
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setMyprice(String myprice) {
		this.myprice = myprice;
	}
	public void setMytime(String mytime) {
		this.mytime = mytime;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setPerson(String person) {
		this.person = person;
	}
	public void setProductType(String productType) {
		this.productType = productType;
	}
	public void setProductid(String productid) {
		this.productid = productid;
	}
	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
    
}

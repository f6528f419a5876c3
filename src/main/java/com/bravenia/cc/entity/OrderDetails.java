/*
 * Groups one order's buyer, order number and time with a raw list of its product lines.
 */
package com.bravenia.cc.entity;

import java.util.ArrayList;
import java.util.List;

public class OrderDetails {
	private String memberId;//String	用户标识
	private String memeberName;//String	用户姓名
	private String orderSn;//String	订单编号
	private String orderTime;//String	订单购买时间
	/**
	 * The field OrderProducts starts as an empty raw list. The getter returns it live, and the
	 * setter swaps it by reference, so setOrderProducts(null) makes the getter return null.
	 */
	private List  OrderProducts = new ArrayList();
	
	public String getMemberId() {
		return memberId;
	}
	public String getMemeberName() {
		return memeberName;
	}
	public List getOrderProducts() {
		return OrderProducts;
	}
	public String getOrderSn() {
		return orderSn;
	}
	public String getOrderTime() {
		return orderTime;
	}
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	public void setMemeberName(String memeberName) {
		this.memeberName = memeberName;
	}
	public void setOrderProducts(List orderProducts) {
		OrderProducts = orderProducts;
	}
	public void setOrderSn(String orderSn) {
		this.orderSn = orderSn;
	}
	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}
	
}

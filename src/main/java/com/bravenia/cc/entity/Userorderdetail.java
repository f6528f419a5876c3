/*
 * Holds one order's payment details as eight strings, with a getter and a setter for each field.
 * Amounts, points and the pay time are kept as text exactly as set, so any arithmetic or date
 * handling needs parsing by the caller.
 */
package com.bravenia.cc.entity;

public class Userorderdetail {
	/**
	 * No constructor is declared, so every field is null until its setter runs, and getters return
	 * null for unset fields with no default.
	 */
	private String orderId;
	private String orderSn;
	private String payAmmount;
	private String payPoint;
	private String payTime;
	private String payTypeId;
	private String payTypeName;
	private String orderStatus;
	public String getOrderId() {
		return orderId;
	}
	public String getOrderSn() {
		return orderSn;
	}
	public String getOrderStatus() {
		return orderStatus;
	}
	public String getPayAmmount() {
		return payAmmount;
	}
	public String getPayPoint() {
		return payPoint;
	}
	public String getPayTime() {
		return payTime;
	}
	public String getPayTypeId() {
		return payTypeId;
	}
	public String getPayTypeName() {
		return payTypeName;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setOrderSn(String orderSn) {
		this.orderSn = orderSn;
	}
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}
	public void setPayAmmount(String payAmmount) {
		this.payAmmount = payAmmount;
	}
	public void setPayPoint(String payPoint) {
		this.payPoint = payPoint;
	}
	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}
	public void setPayTypeId(String payTypeId) {
		this.payTypeId = payTypeId;
	}
	public void setPayTypeName(String payTypeName) {
		this.payTypeName = payTypeName;
	}
}

/*
 * Holds the reply to a recharge: the order id, a result flag kept as text, and backstr with the
 * returned data.
 */
package com.bravenia.cc.entity;

public class PayRecharge {
	private String orderid; //String	订单id
	/**
	 * result is a String, so compare it as text. "true".equals(getResult()) also copes with null.
	 */
	private String result;  //String	结果（result:true、false）
	private String backstr;  //String	返回数据（backstr:失败原因）

	public String getBackstr() {
		return backstr;
	}

	public String getOrderid() {
		return orderid;
	}

	public String getResult() {
		return result;
	}

	public void setBackstr(String backstr) {
		this.backstr = backstr;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public void setResult(String result) {
		this.result = result;
	}
	
}

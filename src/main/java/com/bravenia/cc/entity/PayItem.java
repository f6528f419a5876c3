package com.bravenia.cc.entity;

/**
 * One pay type of the pay/typeList reply: its id ("1" balance, "11" Alipay, "30" WeChat), name
 * and icon.
 */
public class PayItem {

	private String	icon;
	private String	id;
	private String	payName;

	public String getIcon() {
		return icon;
	}

	public String getId() {
		return id;
	}

	public String getPayName() {
		return payName;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPayName(String payName) {
		this.payName = payName;
	}
}

/*
 * Holds one entry as three strings, with getters, setters and a toString that prints all three.
 */
package com.bravenia.cc.entity;

public class ThridList {
	private String thirdId;// 二级标题id
	private String thirdTitle;// 二级标题
	/**
	 * Held as text, so any numeric ordering needs parsing first: compared as strings, 10 sorts
	 * before 9.
	 */
	private String orderNum;// 排序号
	
	public String getOrderNum() {
		return orderNum;
	}

	public String getThirdId() {
		return thirdId;
	}

	public String getThirdTitle() {
		return thirdTitle;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public void setThirdId(String thirdId) {
		this.thirdId = thirdId;
	}

	public void setThirdTitle(String thirdTitle) {
		this.thirdTitle = thirdTitle;
	}

	@Override
	public String toString() {
		return "ThridList [thirdId=" + thirdId + ", thirdTitle=" + thirdTitle
				+ ", orderNum=" + orderNum + "]";
	}

}

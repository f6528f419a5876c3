/*
 * Holds one record made of a time, money and point change texts, a status name, a destination text
 * and an int num, all set and read through plain accessors.
 */
package com.bravenia.cc.entity;

public class Detail {
	private String	detailTime;
	private String	moneyChange;
	/**
	 * num is the only primitive field, so it reads as 0 when never set rather than null.
	 */
	private int		num;
	private String	pointChange;
	private String	statusName;
	private String	toWhere;

	public String getDetailTime() {
		return detailTime;
	}

	public String getMoneyChange() {
		return moneyChange;
	}

	public int getNum() {
		return num;
	}

	public String getPointChange() {
		return pointChange;
	}

	public String getStatusName() {
		return statusName;
	}

	public String getToWhere() {
		return toWhere;
	}

	public void setDetailTime(String detailTime) {
		this.detailTime = detailTime;
	}

	public void setMoneyChange(String moneyChange) {
		this.moneyChange = moneyChange;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setPointChange(String pointChange) {
		this.pointChange = pointChange;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public void setToWhere(String toWhere) {
		this.toWhere = toWhere;
	}

	/**
	 * toString leaves out num and appends each label straight after the previous value, so
	 * detailTime "a" and moneyChange "b" start the text as "detailTime : amoneyChange: b".
	 */
	@Override
	public String toString() {
		return "detailTime : " + detailTime + "moneyChange: " + moneyChange + "pointChange: " + pointChange + "statusName: "
				+ statusName + "toWhere: " + toWhere;
	}

}

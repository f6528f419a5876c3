/*
 * Holds one option made of a module id, a money amount, a ship mode and a title, all as strings
 * behind plain getters and setters.
 */
package com.bravenia.cc.entity;

public class ExpressInfo {

	private String	modulId;
	private String	money;
	private String	shipMode;
	private String	title;

	public String getModulId() {
		return modulId;
	}

	public String getMoney() {
		return money;
	}

	public String getShipMode() {
		return shipMode;
	}

	public String getTitle() {
		return title;
	}

	public void setModulId(String modulId) {
		this.modulId = modulId;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setShipMode(String shipMode) {
		this.shipMode = shipMode;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}

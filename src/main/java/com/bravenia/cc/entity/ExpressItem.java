/*
 * Pairs a shop id and fare type with a raw List whose element type this class does not fix; the
 * fields are declared after the accessors, which Java allows.
 */
package com.bravenia.cc.entity;

import java.util.List;

public class ExpressItem {

	private List	expressInfos;

	public List getExpressInfos() {
		return expressInfos;
	}

	public String getFaretype() {
		return faretype;
	}

	public String getShopId() {
		return shopId;
	}

	public void setExpressInfos(List expressInfos) {
		this.expressInfos = expressInfos;
	}

	public void setFaretype(String faretype) {
		this.faretype = faretype;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	private String	faretype;

	private String	shopId;

}

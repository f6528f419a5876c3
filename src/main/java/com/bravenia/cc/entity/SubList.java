/*
 * Holds an id, a title and a list of child entries; the list starts empty, not null.
 */
package com.bravenia.cc.entity;

import java.util.ArrayList;
import java.util.List;

public class SubList {
	private String subId;
	private String subTitle;
	private List thridLists = new ArrayList();
	
	public String getSubId() {
		return subId;
	}
	public String getSubTitle() {
		return subTitle;
	}
	/**
	 * Returns the stored list itself, so adding to it changes this object. The setter stores the
	 * given list as it is, including null.
	 */
	public List getThridLists() {
		return thridLists;
	}
	public void setSubId(String subId) {
		this.subId = subId;
	}
	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}
	public void setThridLists(List thridLists) {
		this.thridLists = thridLists;
	}
	@Override
	public String toString() {
		return "SubList [subId=" + subId + ", subTitle=" + subTitle
				+ ", thridLists=" + thridLists + "]";
	}
	
	
}

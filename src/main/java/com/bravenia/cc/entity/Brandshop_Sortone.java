/*
 * A plain holder filled through setters. Only categoryName, categoryType, id and children have
 * getters.
 */
package com.bravenia.cc.entity;

import java.util.List;

/**
 * A shop's top-level product category, with its second-level categories in children.
 */
public class Brandshop_Sortone {
	private String categoryImage;
	private String categoryName;
	private String categoryType;
	private String createTime;
	private String description;
	private String id;
	private String pid;
	private String showOrder;
	/**
	 * A raw List, so nothing checks the element type. getChildren hands back the same list object
	 * that setChildren stored, and changes made through either are shared.
	 */
	private List children;

	public String getCategoryName() {
		return categoryName;
	}
	public String getCategoryType() {
		return categoryType;
	}
	public String getId() {
		return id;
	}
	public List getChildren() {
		return children;
	}
	public void setCategoryImage(String categoryImage) {
		this.categoryImage = categoryImage;
	}
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
	public void setCategoryType(String categoryType) {
		this.categoryType = categoryType;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public void setShowOrder(String showOrder) {
		this.showOrder = showOrder;
	}
	/**
	 * No copy is made: null stays null, and the caller's list is kept as given.
	 */
	public void setChildren(List children) {
		this.children = children;
	}
}

/*
 * A plain holder for one sub-category, filled through setters. Only categoryName, categoryType and
 * id can be read back.
 */
package com.bravenia.cc.entity;

/**
 * A shop's second-level product category.
 */
public class Children {
	private String categoryImage;
	private String categoryName;
	private String categoryType;
	/**
	 * A String here, unlike the List of the same name in Brandshop_Sortone, so a further level
	 * cannot be held as objects.
	 */
	private String children;
	private String createTime;
	private String description;
	private String id;
	private String pid;
	private String showOrder;

	public String getCategoryName() {
		return categoryName;
	}
	public String getCategoryType() {
		return categoryType;
	}
	public String getId() {
		return id;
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
	/**
	 * Stores the value as given; nothing here parses its contents.
	 */
	public void setChildren(String children) {
		this.children = children;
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
}

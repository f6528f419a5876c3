/*
 * Holds one entry of a category tree: an id, icon and title, plus subList with the entries one
 * level below it.
 */
package com.bravenia.cc.entity;

import java.util.ArrayList;
import java.util.List;

public class OneObject {
	private String id;//		二级分类主键id
	private String icon;//		二级分类图片
	private String title;//		二级分类标题
	/**
	 * subList is a raw List that starts empty, so getSubList is non-null until setSubList is
	 * passed null. The getter hands out the live list, so adding to it changes this object.
	 */
	private List subList = new ArrayList();//   三级分类
	
	public String getIcon() {
		return icon;
	}
	public String getId() {
		return id;
	}
	public List getSubList() {
		return subList;
	}
	public String getTitle() {
		return title;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setSubList(List subList) {
		this.subList = subList;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * Embeds subList's own toString, so children print with their class's toString, for example
	 * "subList=[]" when the list is empty.
	 */
	@Override
	public String toString() {
		return "OneObject [id=" + id + ", icon=" + icon + ", title=" + title
				+ ", subList=" + subList + "]";
	}
}

/*
 * Holds four string values in a plain mutable bean with paired getters and setters and no
 * validation, so any field stays null until its setter runs.
 */
package com.bravenia.cc.entity;

public class AddCart {

	private String	k_id;
	private String	k_title;
	private String	v_id;
	private String	v_title;

	public String getK_id() {
		return k_id;
	}

	public String getK_title() {
		return k_title;
	}

	public String getV_id() {
		return v_id;
	}

	public String getV_title() {
		return v_title;
	}

	public void setK_id(String k_id) {
		this.k_id = k_id;
	}

	public void setK_title(String k_title) {
		this.k_title = k_title;
	}

	public void setV_id(String v_id) {
		this.v_id = v_id;
	}

	public void setV_title(String v_title) {
		this.v_title = v_title;
	}

	/**
	 * Prints all four fields in declaration order and shows unset ones as "null".
	 */
	@Override
	public String toString() {
		return "AddCart [k_id=" + k_id + ", k_title=" + k_title + ", v_id=" + v_id + ", v_title=" + v_title + "]";
	}
}

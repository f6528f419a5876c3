package com.bravenia.cc.entity;

/** One selectable value of a product property (a spec), as listed in the property's vlist. */
public class Proper {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}

/*
 * Wraps one OneObject. That object is created empty, so getObject is non-null until setObject
 * replaces it.
 */
package com.bravenia.cc.entity;

public class Onelist {
	OneObject object= new OneObject();

	public OneObject getObject() {
		return object;
	}

	public void setObject(OneObject object) {
		this.object = object;
	}
}

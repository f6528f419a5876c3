/*
 * Holds three strings, Context, Ftime and Time; Context here is a String field, not Android's
 * Context class, and the setters assign each field without this because the parameter names are
 * lower case.
 */
package com.bravenia.cc.entity;

public class Logistics {

	private String	Context;
	private String	Ftime;
	private String	Time;

	public String getContext() {
		return Context;
	}

	public String getFtime() {
		return Ftime;
	}

	public String getTime() {
		return Time;
	}

	public void setContext(String context) {
		Context = context;
	}

	public void setFtime(String ftime) {
		Ftime = ftime;
	}

	public void setTime(String time) {
		Time = time;
	}

}

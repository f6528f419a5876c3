/*
 * Holds two strings, EP and time; setEP assigns the field directly because its parameter is named
 * ep, and toString prints time before EP.
 */
package com.bravenia.cc.entity;

public class Indianlist {

	
	private String EP;
	private String time;
	
	public String getEP() {
		return EP;
	}
	public String getTime() {
		return time;
	}
	public void setEP(String ep) {
		EP = ep;
	}
	public void setTime(String time) {
		this.time = time;
	}
	
	@Override
	public String toString() {
		return "Indianlist [time=" + time + ", EP=" + EP + "]";
	}
	
	
}

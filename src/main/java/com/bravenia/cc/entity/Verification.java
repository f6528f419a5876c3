package com.bravenia.cc.entity;

/**
 * One consumption code of an ordered product: its id, the code and its status text.
 */
public class Verification {

	private String id;
	private String code;
	private String status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}

/*
 * Holds one receiving address as plain strings that callers fill through setters and read back
 * through getters, with no checks or conversions on any value.
 */
package com.bravenia.cc.entity;

/**
 * One receiving address of the member, as the address list call returns it.
 */
public class ReceiveAddress {

	private String id;
	/**
	 * Kept as whatever text the caller sets; this class does not turn it into a flag or compare it
	 * to anything.
	 */
	private String is_default;
	private String name;
	/**
	 * The mobile and tel numbers are kept apart, so either can be empty while the other is set.
	 */
	private String mobile;
	private String tel;
	private String email;
	/**
	 * The address is stored in separate parts rather than one line, so joining them for display is
	 * up to the caller.
	 */
	private String province;
	private String city;
	private String area;
	private String street;
	/**
	 * A string, so leading zeros in the code are kept.
	 */
	private String zipcode;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIs_default() {
		return is_default;
	}

	public void setIs_default(String is_default) {
		this.is_default = is_default;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}
}

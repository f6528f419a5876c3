/*
 * Models a city node with a name, a code, a letter, an id, a sub-name and a raw list of
 * sub-cities, and sends it through Android Parcels. writeToParcel writes the five strings and then
 * the list. CREATOR reads them back in the identical order, so the two methods must change
 * together.
 */
package com.bravenia.cc.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class City implements Parcelable {

	/**
	 * Fields have package access, which lets CREATOR assign them directly on a fresh instance
	 * without setters.
	 */
	String	name;

	/**
	 * 拼音
	 */
	String	letter;
	String	pcode;
	/**
	 * 子城市
	 */
	List	subCity;

	String	cityId;
	String	subName;

	public City() {

	}

	/**
	 * Sets only name and pcode; letter, cityId, subName and subCity stay null.
	 */
	public City(String name, String pcode) {
		super();
		this.name = name;
		this.pcode = pcode;
	}

	public static final Creator	CREATOR	= new Creator() {
											public City createFromParcel(Parcel in) {
												City city = new City();
												city.name = in.readString();
												city.pcode = in.readString();
												city.letter = in.readString();
												city.cityId = in.readString();
												city.subName = in.readString();
												// A new list is made before reading, so a rebuilt
												// city always has a non-null subCity; readList
												// restores the elements using the class loader of
												// the anonymous Creator class.
												city.subCity = new ArrayList();
												in.readList(city.subCity, getClass().getClassLoader());
												return city;
											}

											public City[] newArray(int size) {
												return new City[size];
											}
										};

	@Override
	public int describeContents() {
		return 0;
	}

	public String getCityId() {
		return cityId;
	}

	public String getLetter() {
		return letter;
	}

	public String getName() {
		return name;
	}

	public String getPcode() {
		return pcode;
	}

	public List getSubCity() {
		return subCity;
	}

	public String getSubName() {
		return subName;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public void setLetter(String letter) {
		this.letter = letter;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPcode(String pcode) {
		this.pcode = pcode;
	}

	public void setSubCity(List subCity) {
		this.subCity = subCity;
	}

	public void setSubName(String subName) {
		this.subName = subName;
	}

	@Override
	public String toString() {
		return "City [name=" + name + ", pcode=" + pcode + "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(pcode);
		dest.writeString(letter);
		dest.writeString(cityId);
		dest.writeString(subName);
		// writeList writes each element through writeValue, so every sub-city entry must be a type
		// a Parcel can write, such as City itself.
		dest.writeList(subCity);
	}

}

/*
 * A value holder for a local-life category that can be passed in an Intent or Bundle.
 * writeToParcel and CREATOR carry its four strings.
 */
package com.bravenia.cc.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A local-life category on the home tab (本地名品), passed between screens as a Parcel.
 */
public class MainLocal implements Parcelable {

	private String id;
	private String name;
	private String number;
	private String src;

	public MainLocal() {
	}

	/**
	 * Reads must match writeToParcel's order: id, name, number, src. Adding a field means adding
	 * it at the same place in both.
	 */
	public static final Creator<MainLocal> CREATOR = new Creator<MainLocal>() {
		public MainLocal createFromParcel(Parcel in) {
			MainLocal local = new MainLocal();
			local.id = in.readString();
			local.name = in.readString();
			local.number = in.readString();
			local.src = in.readString();
			return local;
		}

		public MainLocal[] newArray(int size) {
			return new MainLocal[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeString and readString carry null strings through and return them as null.
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(number);
		dest.writeString(src);
	}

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

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getSrc() {
		return src;
	}

	public void setSrc(String src) {
		this.src = src;
	}
}

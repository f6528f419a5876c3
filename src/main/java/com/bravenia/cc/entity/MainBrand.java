/*
 * A value holder for a brand category that can travel in an Intent or Bundle as a Parcel.
 * writeToParcel writes the five strings, and CREATOR reads them back into a new instance.
 */
package com.bravenia.cc.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A brand category as the home and brand mall tabs list it, passed between screens as a Parcel.
 */
public class MainBrand implements Parcelable {

	private String id;
	private String icon;
	private String level;
	private String title;
	private String url;

	public MainBrand() {
	}

	/**
	 * Android finds this field by the exact name CREATOR when unparceling, so it must stay public
	 * static. Its reads must follow writeToParcel's order (id, icon, level, title, url), or values
	 * land in the wrong fields.
	 */
	public static final Creator<MainBrand> CREATOR = new Creator<MainBrand>() {
		public MainBrand createFromParcel(Parcel in) {
			MainBrand brand = new MainBrand();
			brand.id = in.readString();
			brand.icon = in.readString();
			brand.level = in.readString();
			brand.title = in.readString();
			brand.url = in.readString();
			return brand;
		}

		public MainBrand[] newArray(int size) {
			return new MainBrand[size];
		}
	};

	@Override
	public int describeContents() {
		// Zero, because no file descriptors are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(icon);
		dest.writeString(level);
		dest.writeString(title);
		dest.writeString(url);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}

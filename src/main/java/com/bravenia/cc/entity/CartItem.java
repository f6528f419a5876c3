/*
 * Groups one shop's id, type, name and product list, and moves them across Android Parcels.
 * writeToParcel writes the three strings and then the typed list. The Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.bravenia.cc.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CartItem implements Parcelable {

	private String shopId;

	private String shopType;

	private String shopName;

	private List products;

	/**
	 * Android calls CREATOR to rebuild items from a Parcel, and newArray to size arrays of them.
	 */
	public static final Creator CREATOR = new Creator() {
		public CartItem createFromParcel(Parcel in) {
			return new CartItem(in);
		}

		public CartItem[] newArray(int size) {
			return new CartItem[size];
		}
	};

	public CartItem() {
	}

	public CartItem(Parcel in) {
		this.shopId = in.readString();
		this.shopType = in.readString();
		this.shopName = in.readString();
		// The list is created before reading, so a rebuilt item always holds a non-null products
		// list, which readTypedList fills using Product.CREATOR.
		products = new ArrayList();
		in.readTypedList(products, Product.CREATOR);
	}

	public static Creator getCreator() {
		return CREATOR;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public List getProducts() {
		return products;
	}

	public String getShopId() {
		return shopId;
	}

	public String getShopName() {
		return shopName;
	}

	public String getShopType() {
		return shopType;
	}

	public void setProducts(List products) {
		this.products = products;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public void setShopType(String shopType) {
		this.shopType = shopType;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write order must stay identical to the read order in the Parcel constructor;
		// swapping two strings here would silently swap their values on the other side.
		dest.writeString(shopId);
		dest.writeString(shopType);
		dest.writeString(shopName);
		dest.writeTypedList(products);
	}

}

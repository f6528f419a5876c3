/*
 * Opens LookAddress_Activity for one address row. On click it reads the ReceiveAddress at the
 * stored index from the adapter's addresses list and copies its id, name, mobile, zipcode,
 * province, city, area, street and is_default values into intent extras under those same keys.
 */
package com.bravenia.cc.adapter;

import android.content.Intent;
import android.view.View;

import com.bravenia.cc.bravenia.LookAddress_Activity;
import com.bravenia.cc.entity.ReceiveAddress;

class LookAddressClickListener implements View.OnClickListener {

	final AddressAdapter adapter;
	/**
	 * The index is fixed when the listener is created, but the list is read only at click time, so
	 * the list must still hold an element at this index when the click happens.
	 */
	private final int position;

	LookAddressClickListener(AddressAdapter paramAddressAdapter, int pos) {
		this.adapter = paramAddressAdapter;
		this.position = pos;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.adapter.context, LookAddress_Activity.class);
		intent.putExtra("id", ((ReceiveAddress) this.adapter.addresses
				.get(this.position)).getId());
		intent.putExtra("name", ((ReceiveAddress) this.adapter.addresses
				.get(this.position)).getName());
		intent.putExtra("mobile", ((ReceiveAddress) this.adapter.addresses
				.get(this.position)).getMobile());
		intent.putExtra("zipcode", ((ReceiveAddress) this.adapter.addresses
				.get(this.position)).getZipcode());
		intent.putExtra("province", ((ReceiveAddress) this.adapter.addresses
				.get(this.position)).getProvince());
		intent.putExtra("city", ((ReceiveAddress) this.adapter.addresses
				.get(this.position)).getCity());
		intent.putExtra("area", ((ReceiveAddress) this.adapter.addresses
				.get(this.position)).getArea());
		intent.putExtra("street", ((ReceiveAddress) this.adapter.addresses
				.get(this.position)).getStreet());
		intent.putExtra("is_default", ((ReceiveAddress) this.adapter.addresses
				.get(this.position)).getIs_default());
		// The activity is started through the adapter's context once all nine extras are in place.
		this.adapter.context.startActivity(intent);
	}
}

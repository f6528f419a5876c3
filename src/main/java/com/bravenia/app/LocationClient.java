package com.bravenia.app;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.List;
import java.util.Locale;

/**
 * Finds the city the device is in: the network location's locality is sent to the handler as
 * message 1, until stop().
 */
class LocationClient implements LocationListener {

	private final LocationManager manager;
	private final Context context;
	private final Handler handler;

	LocationClient(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	void start() {
		try {
			manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 1000, this);
		} catch (Exception e) {
			// no location provider or no permission: the city stays as chosen
			e.printStackTrace();
		}
	}

	void stop() {
		manager.removeUpdates(this);
	}

	public void onLocationChanged(Location location) {
		try {
			List<Address> addresses = new Geocoder(context, Locale.getDefault())
					.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
				Message.obtain(handler, 1, addresses.get(0).getLocality()).sendToTarget();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	public void onProviderEnabled(String provider) {
	}

	public void onProviderDisabled(String provider) {
	}
}

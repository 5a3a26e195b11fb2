/*
 * Keeps the device's latest coordinates in two static fields. startLoc seeds them from each
 * enabled provider's last fix and registers one shared listener that overwrites them on every
 * update, and getLatitude and getLongitude read them. Before any fix arrives, both read 0.0.
 */
package com.teldavo.cymerchant.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/** The device's last known position, kept up to date by Android's location service. */
public class LocHelper {

	private static double latitude;
	private static double longitude;

	private static final LocationListener listener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			latitude = location.getLatitude();
			longitude = location.getLongitude();
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};

	public static void startLoc(Context context) {
		LocationManager manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
		try {
			// getProviders(true) returns only enabled providers; when several have a last fix, the
			// last one in the list sets the starting values.
			for (String provider : manager.getProviders(true)) {
				Location last = manager.getLastKnownLocation(provider);
				if (last != null) {
					listener.onLocationChanged(last);
				}
				// Updates come at most every 60000 ms and only after a 100 m move; one listener
				// serves every provider, so whichever reports last sets both fields.
				manager.requestLocationUpdates(provider, 60000, 100, listener);
			}
		} catch (SecurityException e) {
			// Without location permission the exception ends the loop, so providers after the
			// failing one are never registered.
			e.printStackTrace();
		}
	}

	public static double getLatitude() {
		return latitude;
	}

	public static double getLongitude() {
		return longitude;
	}
}

/*
 * Looks up a string entry in the app's own manifest meta-data through the PackageManager; a failed
 * lookup gives null rather than an exception.
 */
package com.teldavo.cymerchant.receiver;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class Utils {

	/** A value of the application's meta-data in the manifest, or null. */
	public static String getMetaValue(Context context, String metaKey) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// metaData is null when the manifest declares no meta-data at all, and
			// Bundle.getString gives null for a missing key or a non-string value.
			return info.metaData == null ? null : info.metaData.getString(metaKey);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}

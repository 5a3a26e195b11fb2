/*
 * Stores the logged-in merchant's mobile, password, role, store type and state as strings in the
 * shared MyApplication.pref, all through one private save/get pair. A missing key reads as an
 * empty string, so hasLogin only checks for a non-empty mobile. quitLogin removes all five keys in
 * a single edit.
 */
package com.teldavo.cymerchant.util;

import android.content.Context;
import android.content.Intent;

import com.teldavo.cymerchant.base.MyApplication;
import com.teldavo.cymerchant.views.LoginActivity;

/** The logged-in merchant, kept in MyApplication.pref. */
public class LoginHelper {

	private static final String KEY_MOBILE = "login_mobile";
	private static final String KEY_PASSWORD = "login_password";
	private static final String KEY_ROLE = "login_role";
	private static final String KEY_STORE_TYPE = "login_store_type";
	private static final String KEY_STATE = "login_state";

	public static boolean hasLogin() {
		// Only saveLogin can make this true; saving a role or password alone still reads as logged
		// out.
		return !getMobile().isEmpty();
	}

	public static void askForLogin(Context context) {
		context.startActivity(new Intent(context, LoginActivity.class));
	}

	public static void quitLogin() {
		// One editor removes all five keys together, and apply() writes them to disk in the
		// background.
		MyApplication.pref.edit().remove(KEY_MOBILE).remove(KEY_PASSWORD).remove(KEY_ROLE).remove(KEY_STORE_TYPE).remove(KEY_STATE).apply();
	}

	/** Role "0"/"1" is a boss or store manager, "2" a staff member. */
	public static boolean isBoss() {
		// An unset role reads as "" and so counts as a boss, as does any value other than "2".
		return !getRole().equals("2");
	}

	public static void saveLogin(String mobile) {
		save(KEY_MOBILE, mobile);
	}

	public static void savePassword(String password) {
		save(KEY_PASSWORD, password);
	}

	public static void saveRole(String role) {
		save(KEY_ROLE, role);
	}

	public static void saveStoreType(String storeType) {
		save(KEY_STORE_TYPE, storeType);
	}

	public static void saveState(String state) {
		save(KEY_STATE, state);
	}

	public static String getMobile() {
		return get(KEY_MOBILE);
	}

	public static String getPassword() {
		return get(KEY_PASSWORD);
	}

	public static String getRole() {
		return get(KEY_ROLE);
	}

	public static String getStoreType() {
		return get(KEY_STORE_TYPE);
	}

	public static String getState() {
		return get(KEY_STATE);
	}

	private static void save(String key, String value) {
		// apply() updates the in-memory preferences at once, so a get right after a save sees the
		// new value.
		MyApplication.pref.edit().putString(key, value).apply();
	}

	private static String get(String key) {
		// The "" default keeps every getter non-null, which lets isBoss and hasLogin call methods
		// on the result directly.
		return MyApplication.pref.getString(key, "");
	}
}

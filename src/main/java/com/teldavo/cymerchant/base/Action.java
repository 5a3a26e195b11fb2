/*
 * String constants, each made of the package name plus its own suffix, used as action identifiers;
 * code matches on the exact text, so renaming a value breaks any code that still uses the old
 * string.
 */
package com.teldavo.cymerchant.base;

public class Action {

	public static final String ACTION_LOGOUT = "com.teldavo.cymerchant.base.ACTION_LOGOUT";
	public static final String ACTION_PICK = "com.teldavo.cymerchant.base.ACTION_PICK";
	public static final String ACTION_MULTIPLE_PICK = "com.teldavo.cymerchant.base.ACTION_MULTIPLE_PICK";
	public static final String ACTION_PAY = "com.teldavo.cymerchant.base.ACTION_PAY";
	public static final String ACTION_QUIT = "com.teldavo.cymerchant.base.ACTION_QUIT";
	
	public static final String ACTION_MAINPAGE_UPDATE = "com.teldavo.cymerchant.base.ACTION_MAINPAGE_UPDATE" ;
	 
}

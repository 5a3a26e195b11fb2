/*
 * Status and info wrapping androidCode, appAndroidUrl, androidUpdateMemo and appAndroidVersion,
 * all strings.
 */
package com.teldavo.cymerchant.bean;

public class CheckUpdateBean {

	public String status;
	public String info;
	public CheckUpdateData data;

	public class CheckUpdateData {

		public String androidCode;
		public String appAndroidUrl;
		public String androidUpdateMemo;
		public String appAndroidVersion;

	}

}

/*
 * Status and info wrapping orderState, merchantType and carStoreType as strings.
 */
package com.teldavo.cymerchant.bean;

public class LoginBean {

	public String status;
	public String info;
	public LoginData data;

	public class LoginData {

		public String orderState;
		public String merchantType;
		public String carStoreType;

	}

}

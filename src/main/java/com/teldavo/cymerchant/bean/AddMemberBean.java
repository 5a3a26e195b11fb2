/*
 * Holds only a status string and an info message, with no data payload.
 */
package com.teldavo.cymerchant.bean;

public class AddMemberBean {

	public String status;
	public String info;


}

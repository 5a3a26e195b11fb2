/*
 * Status and info only, with no payload.
 */
package com.teldavo.cymerchant.bean;

public class InputWashOrderInfoBean {
    
	public String status;
	public String info;

}

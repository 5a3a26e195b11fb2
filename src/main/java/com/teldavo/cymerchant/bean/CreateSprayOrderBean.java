/*
 * Status and info with a string map as data, the same shape as BaseBean.
 */
package com.teldavo.cymerchant.bean;

import java.util.Map;

public class CreateSprayOrderBean {
	public String status;
	public String info;
	public Map<String, String> data;
}

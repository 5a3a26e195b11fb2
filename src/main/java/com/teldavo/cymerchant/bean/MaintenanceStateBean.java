/*
 * Unlike the other beans it has no status or info; state, onDoor and nightWork are ints that
 * default to 0, and content is a list of string maps.
 */
package com.teldavo.cymerchant.bean;

import java.util.List;
import java.util.Map;

public class MaintenanceStateBean {

	public int state;
	public String date;
	public List<Map<String, String>> content;

	public String license;
	
	public String orderType;
	

	public int onDoor;
	public int nightWork;

}

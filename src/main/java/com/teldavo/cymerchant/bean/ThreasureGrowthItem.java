/*
 * A Gson-mapped item in which the JSON keys increaseGold and increaseNum fill the gold and
 * progress fields.
 */
package com.teldavo.cymerchant.bean;

import com.google.gson.annotations.SerializedName;

public class ThreasureGrowthItem {
	@SerializedName("name")
	public String name;
	@SerializedName("increaseGold")
	public String gold;
	@SerializedName("increaseNum")
	public int progress;
	
}

/*
 * One store record, used as the element type of WashStoreListBean, where Gson maps the
 * carStore-prefixed JSON keys to shorter field names.
 */
package com.teldavo.cymerchant.bean;

import com.google.gson.annotations.SerializedName;

public class WashMerchantBean {
	
	public String id;
	@SerializedName("carStoreName")
	public String name;
	@SerializedName("carStoreAddress")
	public String address;
	public String distance;
	@SerializedName("carStoreImage")
	public String image;
	public String highPraiseRate;
	public String recommendType; // 推荐标签type
	public String recommendTitle; // 推荐标签标题

}

/*
 * Holds a list of spray order rows with customer, car and state strings. Each row's content items
 * use SprayOrderContentListItem, which SprayOrderInfoBean also reuses.
 */
package com.teldavo.cymerchant.bean;

import java.util.List;

public class SprayOrderListBean {
	
	public String status;
	public String info;
	public List<SprayOrderListData> data;
	
	public class SprayOrderListData{
		public String id;
		public String serviceType;
		public List<SprayOrderContentListItem> sprayOrderContentList;
		public String sprayOrderType;
		public String sprayOrderMoney;
		public String phoneNo;
		public String carColor;
		public String doorState;
		public String seriesName;
		public String mobileNo;
		public String licenseNumber;
		public String nightState;
		public String name;
		public String createDate;
	}
	
	/**
	 * All item fields are strings, price and count included, so any total has to parse them first.
	 */
	public class SprayOrderContentListItem{
		public String sprayOrderContentName;
		public String sprayOrderContentNum;
		public String price;
		public String image;
		public String thumbImage;
	}

}

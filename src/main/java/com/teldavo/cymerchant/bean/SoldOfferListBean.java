/*
 * Holds a list of offer rows. Each row carries car, order, payment and offer state strings, range
 * bounds for price, miles and car age, and a nested store record.
 */
package com.teldavo.cymerchant.bean;

import java.util.List;

public class SoldOfferListBean {
	
	public String status;
	public String info;
	public List<SoldOfferListData> data;
	
	public class SoldOfferListData{
		public String carId;
		public String id;
		public String orderType;
		public String brandName;
		public String name;
		public String modelName;
		public String price;
		public String state;
		public String commission;
		public String sendTime;
		public String carSnapshotId;
		public String seriesName;
		public String phoneNo;

		public String orderState;
		public String payMentState;
		public String offerState;
		public String sex;
		
		/**
		 * A single carAge string sits beside the minCarAge and maxCarAge bounds below, and nothing
		 * here keeps them consistent.
		 */
		public String carAge;

		public String minPrice; // 车价
		public String maxPrice;
		public String minMiles;
		public String maxMiles;
		
		public String minCarAge; //车龄
		public String maxCarAge;
		
		/**
		 * The range strings are stored apart from the min/max fields and aren't derived from them
		 * here.
		 */
		public String priceRange;
		public String milesRange;

		public String carType;
		public String type;
		
		public CarStoreBean carStoreBean; //车商信息
	}
	
	public class CarStoreBean{
		public String id;
		public String carStoreName;
		public String carStoreAddress;
		public String carStoreImage;
		public String highPraiseRate;
		public String recommendTitle;
	}
}

/*
 * Holds buy-order rows shaped like those in NewCarBuyOrderListBean, with drivingRange and
 * licenceTime added. The row and store classes are separate types from that bean's, so values of
 * one can't be assigned to the other.
 */
package com.teldavo.cymerchant.bean;

import java.util.List;

public class OldCarBuyOrderListBean {
	
	public String status;
	public String info;
	public List<OldCarBuyOrderListData> data;
	
	public class OldCarBuyOrderListData{
		public String id;
		public String orderType;
		public String brandName;
		public String carId;
		public String carSnapshotId;
		public String series_level_id;
		public String carPic;
		public String seriesName;
		public String modelName;
		public String phoneNo;
		public String drivingRange;
		public String price;
		public String name;
		public String type;
		public String commission;
		public String carColorId;
		public String merchantName;
		public String merchantPhoneNo;
		public String sendTime;
		public String carColorName;
		
		public String orderState;
		public String payMentState;
		
		public String licenceTime;  // 车龄
		
		/**
		 * The age bounds are a min/max pair kept beside the single licenceTime value above, and
		 * nothing here keeps the two consistent.
		 */
		public String minCarAge;
		public String maxCarAge;
		
		public String minMiles; //里程数
		public String maxMiles;
		public CarStoreBean carStoreBean;
		
		public String minPrice;
		public String maxPrice;
		
		
	}
	
	/**
	 * Has the same fields as the store record in NewCarBuyOrderListBean, but it is a distinct
	 * nested type.
	 */
	public class CarStoreBean{
		public String id;
		public String carStoreName;
		public String carStoreAddress;
		public String carStoreImage;
		public String highPraiseRate;
		
	}

}

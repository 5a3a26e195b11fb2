/*
 * Holds a list of sold-car order rows with no nested objects. Car age, miles and price appear as
 * min/max string pairs beside the single licenceTime and price values.
 */
package com.teldavo.cymerchant.bean;

import java.util.List;

public class SoldCarOrderListBean {
	
	public String status;
	public String info;
	public List<SoldCarOrderListData> data;
	
	public class SoldCarOrderListData{
		public String id;
		public String orderType;
		public String brandName;
		public String carSnapshotId;
		public String carPic;
		public String seriesName;
		public String modelName;
		public String drivingRange;
		public String price;
		public String licenceTime;
		public String state;
		public String carType;
		public String commission;
		public String sendTime;
		
		public String minCarAge;
		public String maxCarAge;
		
		public String minMiles;
		public String maxMiles;
		
		/**
		 * Both state and orderState are kept, and this class doesn't define how they relate.
		 */
		public String orderState;
		public String minPrice;
		public String maxPrice;
		public String type;
		
	}

}

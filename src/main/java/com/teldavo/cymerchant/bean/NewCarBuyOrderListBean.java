/*
 * Holds a list of buy-order rows. Each row mixes car and merchant strings with min/max string
 * pairs for car age, miles and price, plus one nested store record.
 */
package com.teldavo.cymerchant.bean;

import java.util.List;

public class NewCarBuyOrderListBean {
	
	public String status;
	public String info;
	public List<NewCarBuyOrderListData> data;
	
	public class NewCarBuyOrderListData{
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
		
		public String minCarAge; //新车车龄
		public String maxCarAge;
		
		public String minMiles; //里程数
		public String maxMiles;
		/**
		 * This is the CarStoreBean declared in this class, a different type from the CarStoreBean
		 * classes of the same name in other bean classes.
		 */
		public CarStoreBean carStoreBean;

		public String minPrice;
		public String maxPrice;
		
	}
	
	public class CarStoreBean{
		public String id;
		public String carStoreName;
		public String carStoreAddress;
		public String carStoreImage;
		public String highPraiseRate;
		
	}

}

/*
 * Holds a list of flat string rows, each covering car, contact, price, order state and commission
 * fields, with no nested objects.
 */
package com.teldavo.cymerchant.bean;

import java.util.List;

public class MyReleaseCarListBean {
	
	public String status;
	public String info;
	public List<MyReleaseCarListData> data;
	
	public class MyReleaseCarListData{
		public String carid;
		public String seriesName;
		public String modelName;
		public String brandName;
		public String drivingRange;
		public String licenceTime;
		public String carImage;
		public String name;
		public String phoneNo;
		public String orderState;
		public String price;
		public String sendTime;
		public String commission;
	}
	
}

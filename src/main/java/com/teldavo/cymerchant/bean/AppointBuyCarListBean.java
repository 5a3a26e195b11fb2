/*
 * Status and info plus a list of entries; each entry gives carid, carImage, brandName, modelName,
 * phone, appointmenTime, price and drivingRange as strings.
 */
package com.teldavo.cymerchant.bean;

import java.util.List;

public class AppointBuyCarListBean {

	public String status;
	public String info;
	public List<AppointBuyCarListData> data;

	public class AppointBuyCarListData {

		public String carid;
		public String carImage;
		public String brandName;
		public String modelName;
		public String phone;
		public String appointmenTime;
		public String price;
		public String drivingRange;

	}
}

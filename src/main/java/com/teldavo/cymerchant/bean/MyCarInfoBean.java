/*
 * Carries a single car record, not a list. Owner and car fields sit in MyCarInfoData, the details
 * are nested in CarDetails, and carPicList holds any number of picture pairs.
 */
package com.teldavo.cymerchant.bean;

import java.util.List;

public class MyCarInfoBean {
	
	public String status;
	public String info;
	public MyCarInfoData data;
	
	public class MyCarInfoData{
		public String name;
		public String phone;
		public String sex;
		public String carColorId;
		public String carColorName;
		public String configureIds;
		public String vinNum;
		public String carContect;
		public String cityId;
		public String longitude;
		public String latitude;
		public CarDetails carDetails;
		public List<CarPicList> carPicList;
	}
	
	public class CarDetails{
		public String modelName;
		public String brandName;
		public String drivingRange;
		public String price;
		public String licenceTime;
		public String transferTime;
	}
	
	/**
	 * Each picture entry pairs a carbreviaryImage string with a carImage string.
	 */
	public class CarPicList{
		public String carbreviaryImage;
		public String carImage;
	}
}

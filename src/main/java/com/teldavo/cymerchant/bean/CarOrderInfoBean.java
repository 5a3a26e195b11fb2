/*
 * Status and info wrapping one order record with car, contact, offer, order and service fields,
 * all strings; sendTime and serviceTime stay unparsed text.
 */
package com.teldavo.cymerchant.bean;

public class CarOrderInfoBean {

	public String status;
	public String info;
	public CarOrderInfoData data;

	public class CarOrderInfoData {

		public String id;
		public String carPic;
		public String carType;
		public String modelName;
		public String price;
		public String drivingRange;
		public String name;
		public String sex;
		public String phone;
		public String offerState;
		public String orderType;
		public String sendTime;
		public String carColorId;
		public String carContect;
		public String state;
		public String orderState;
		public String serviceName;
		public String serviceTime;
		
		
	}

}

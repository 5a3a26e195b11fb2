/*
 * Holds one scan result: a state string plus four nested order records, one each for merchant car,
 * wash, spray and new-car orders. Nothing in this class links state to which record is set, and
 * any record left unset stays null, so readers should check each one before using it.
 */
package com.teldavo.cymerchant.bean;

import java.util.List;
import java.util.Map;

public class ScanOrderBean {
	
	public String status;
	public String info;
	public ScanOrderData data;
	
	public class ScanOrderData{
		public String state;
		public MerchantCarOrderBean merchantCarOrderBean;
		public ScanWashOrderBean scanWashOrderBean;
		public ScanSprayOrderBean scanSprayOrderBean;
		public NewCarOrderInfoyBean newCarOrderInfoyBean;
	}
	
	public class MerchantCarOrderBean{
		public String id;
		public String sendTime;
		public String orderState;
		public String serviceName;
		public String brandName;
		public String modelName;
		public String price;
		public String carId;
		public String carImage;
		public String orderType;
		public String drivingRange;
		public String commission;
	}
	
	/**
	 * New-car order record whose fields are all strings, including flags such as offerState and
	 * dayState.
	 */
	public class NewCarOrderInfoyBean{
		public String id;
		public String sendTime;
		public String serviceState;
		public String serviceName;
		public String serviceTime;
		public String modelName;
		public String brandName;
		public String carContect;
		public String drivingRange;
		public String carType;
		public String carId;
		public String name;
		public String orderType;
		public String carColorId;
		public String sex;
		public String phone;
		public String state;
		public String privice;
		public String carPic;
		public String offerState;
		public String dayState;
	}
	
	public class ScanWashOrderBean{
		public String id;
		public String carStoreName;
		public String carStoreAddress;
		public String carStoreImage;
		public String highPraiseRate;
		/**
		 * Each wash content item is an untyped string-to-string map, unlike the typed
		 * WashOrderContentListItem in WashOrderListBean, so values are read by key name.
		 */
		public List<Map<String, String>> washOrderContentList;
		public String washOrderType;
		public String washOrderMoney;
	}
	
	public class ScanSprayOrderBean{
		public String id;
		public String carStoreName;
		public String carStoreAddress;
		public String carStoreImage;
		public String highPraiseRate;
		/**
		 * Spray items are likewise untyped maps rather than
		 * SprayOrderListBean.SprayOrderContentListItem objects.
		 */
		public List<Map<String, String>> sprayOrderContentList;
		public String sprayOrderType;
		public String sprayOrderMoney;
		public String doorState;
		public String nightState;
	}
	
}

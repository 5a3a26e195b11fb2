/*
 * Holds a list of quote rows, each with price, state, commission, memo and merchant fields and a
 * nested store record.
 */
package com.teldavo.cymerchant.bean;

import java.util.List;

public class NewCarOrderQuoteListBean {
	public String status;
	public String info;
	public List<NewCarOrderQuoteListData> data;
	
	public class NewCarOrderQuoteListData {
		public String id;
		public String price;
		public String sendTime;
		public String state;
		public String commission;
		public String memo;
		public CarStoreBean carStoreBean;
		public String merchantInfoName;
		public String merchantNo;
		
	}
	
	/**
	 * Unlike the store record in NewCarBuyOrderListBean, this one also carries recommendTitle.
	 */
	public class CarStoreBean {
		public String id;
		public String carStoreName;
		public String carStoreAddress;
		public String carStoreImage;
		public String highPraiseRate;
		public String recommendTitle;
	}
	
}

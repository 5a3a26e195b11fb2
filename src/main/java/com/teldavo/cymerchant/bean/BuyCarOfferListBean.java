/*
 * Status and info plus a list of offer entries; each holds id, price, carId, picture, names,
 * times, states, commission, orderType and serviceName, all as strings that are null when absent.
 */
package com.teldavo.cymerchant.bean;

import java.util.List;

public class BuyCarOfferListBean {

	public String status;
	public String info;
	public List<BuyCarOfferListData> data;

	public class BuyCarOfferListData {

		public String id;
		public String price;
		public String carId;
		public String carPic;
		public String brandName;
		public String modelName;
		public String licenceTime;
		public String drivingRange;
		public String sendTime;
		public String quoteTime;
		public String offerState;
		public String commission;
		public String orderType;
		public String serviceName;
		public String state;

	}
}

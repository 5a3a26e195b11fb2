/*
 * Status and info plus a list of entries, each with ids, brand, series and model names, licence
 * and send times, price, image, order type and state, and commission, all as strings.
 */
package com.teldavo.cymerchant.bean;

import java.util.List;

public class BuycarListBean {

	public String status;
	public String info;
	public List<BuycarListData> data;

	public class BuycarListData {

		public String id;
		public String brandName;
		public String seriesName;
		public String modelName;
		public String licenceTime;
		public String drivingRange;
		public String sendTime;
		public String price;
		public String carid;
		public String carImage;
		public String orderType;
		public String orderState;
		public String commission;

	}
}

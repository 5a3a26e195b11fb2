/*
 * Status and info plus a list of past entries with ids, names, drivingRange, sendTime, price,
 * image, orderState, offerState and commission.
 */
package com.teldavo.cymerchant.bean;

import java.util.List;

public class HistoryBuyCarListBean {

	public String status;
	public String info;
	public List<HistoryBuyCarListData> data;

	public class HistoryBuyCarListData {

		public String id;
		public String brandName;
		public String seriesName;
		public String modelName;
		public String drivingRange;
		public String sendTime;
		public String price;
		public String carid;
		public String carImage;
		public String orderState;
		public String offerState;
		public String commission;

	}
}

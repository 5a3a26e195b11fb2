/*
 * Status and info plus a list of cars, each with carid, image, brand and model names,
 * drivingRange, price and recommendType.
 */
package com.teldavo.cymerchant.bean;

import java.util.List;

public class CollectCarListBean {

	public String status;
	public String info;
	public List<CollectCarListData> data;

	public class CollectCarListData {

		public String carid;
		public String carImage;
		public String brandName;
		public String modelName;
		public String drivingRange;
		public String price;
		public String recommendType;

	}
}

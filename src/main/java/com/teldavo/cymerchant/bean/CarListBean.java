/*
 * Status and info plus a list of cars, each with id, image, names, drivingRange, price,
 * recommendType, licenceTime, carType and commission as strings.
 */
package com.teldavo.cymerchant.bean;

import java.util.List;

public class CarListBean {

	public String status;
	public String info;
	public List<CarListData> data;

	public class CarListData {

		public String carid;
		public String carImage;
		public String brandName;
		public String seriesName;
		public String modelName;
		public String drivingRange;
		public String price;
		public String recommendType;
		public String licenceTime;
		public String carType;
		public String commission;

	}
}

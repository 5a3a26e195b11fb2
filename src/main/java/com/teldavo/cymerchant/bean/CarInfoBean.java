/*
 * Status and info wrapping one car record: flat string fields for ids, states, merchant and
 * contact details and price, plus a list of pictures and a nested carDetails object with names,
 * times, drivingRange and price.
 */
package com.teldavo.cymerchant.bean;

import java.util.List;

public class CarInfoBean {
	public String status;
	public String info;
	public CarInfoData data;

	public class CarInfoData {

		public String carType;
		public String cityId;
		public String carColorId;
		public String configureIds;
		public String commission;
		public String carContect;
		/**
		 * Coordinates are strings, so they must be parsed before any numeric use.
		 */
		public String latitude;
		public String longitude;
		public String bargainState;
		public String soldState;
		public String specialOfferState;
		public String orderId;
		public String state;
		public String collectState;
		public String mineState;
		public String merchantName;
		public String carColorname;
		public String merchantAddress;
		public String name;
		public String phone;
		public String sex;
		public String fixedPrice;
		public String norBrandId;
		public String norSeriesId;
		public String norModelId;
		public String series_level_id;

		/**
		 * Each picture has a carImage and a carbreviaryImage path; the list is null if absent.
		 */
		public List<CarPicItem> carPicList;

		public class CarPicItem {

			public String carImage;
			public String carbreviaryImage;

		}

		public CarDetailItem carDetails;

		public class CarDetailItem {

			public String brandName;
			public String modelName;
			public String seriesName;
			public String licenceTime;
			public String drivingRange;
			public String price;
			public String transferTime;

		}
	}
}
